package reflection;

/** The project's type token under the name its callers use; see util.reflect.TypeToken. */
public abstract class TypeCapture<T> extends util.reflect.TypeToken<T> {
}
