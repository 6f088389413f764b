/*
 * Records the full generic type argument given by an anonymous subclass, such as new
 * TypeToken<List<String>>(){}, which erasure would otherwise hide. The constructor reads it from
 * the direct generic superclass and rejects raw subclasses and bare type variables. Equality,
 * hashing and text all derive from that one Type.
 */
package util.reflect;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import javax.annotation.CheckForNull;

import util.strings.SpanSizeLookup;

public abstract class TypeToken<T> implements Serializable {
    public final Type type;

    /**
     * Only the direct superclass is read, so class A extends TypeToken<String> works, but B
     * extends A fails because B's superclass A is not parameterized.
     */
    public TypeToken() {
        final Type superClass = getClass().getGenericSuperclass();

        if (superClass instanceof ParameterizedType) {
            type = (((ParameterizedType) superClass).getActualTypeArguments()[0]);
        } else {
            throw new IllegalArgumentException(SpanSizeLookup.format("%s isn't parameterized", superClass));
        }

        // Inside a generic class Box<T>, new TypeToken<T>(){} captures only the variable T, not a
        // concrete type, so it is refused.
        if (type instanceof TypeVariable<?>) {
            throw new IllegalStateException(SpanSizeLookup.format("Cannot construct a TypeToken for a type variable.\n"
                    + "You probably meant to call new TypeToken<%s>(getClass()) that can resolve the type variable for you.\n"
                    + "If you do need to create a TypeToken of a type variable, please use TypeToken.of() instead.", type));
        }
    }

    /**
     * Only type counts, so separately created tokens for the same type are equal.
     */
    @Override
    public final boolean equals(@CheckForNull Object o) {
        if (!(o instanceof TypeToken<?>)) {
            return false;
        }

        TypeToken<?> that = (TypeToken<?>) o;

        return this.type.equals(that.type);
    }

    @Override
    public final int hashCode() {
        // Delegates to the type so that equal tokens hash alike, keeping the contract with equals.
        return type.hashCode();
    }

    @Override
    public final String toString() {
        // Classes print their binary name, e.g. java.lang.String; other types use their own
        // toString, e.g. java.util.List<java.lang.String>.
        if (type instanceof Class<?>)
            return ((Class<?>) type).getName();
        else
            return type.toString();
    }
}
