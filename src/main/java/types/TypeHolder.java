package types;

/** The project's type token under the name its callers use; see util.reflect.TypeToken. */
public abstract class TypeHolder<T> extends util.reflect.TypeToken<T> {
}
