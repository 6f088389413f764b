/*
 * Finds and inflates the ViewBinding class named by a generic argument. The first inflate walks
 * from the concrete class up through its superclasses until it reaches base, and takes the first
 * ViewBinding class found as a first type argument. The second calls that class's static inflate
 * with attachToParent false.
 */
package com.app.heitao2026613.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Inflates a view binding class through its static {@code inflate(LayoutInflater, ViewGroup, boolean)}. */
final class Bindings {

    private Bindings() {
    }

    /** The binding class given as the first type argument of a superclass of {@code cls} below {@code base}. */
    static <VB extends ViewBinding> VB inflate(Class<?> cls, Class<?> base, LayoutInflater inflater, ViewGroup parent) {
        // Stops at base, or at null above Object, so only classes below base are checked.
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable is skipped and the walk goes on upward.
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    return inflate((Class<?>) arg, inflater, parent);
                }
            }
        }
        throw new IllegalStateException("no view binding type argument on " + cls.getName());
    }

    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflate(Class<?> bindingClass, LayoutInflater inflater, ViewGroup parent) {
        try {
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including an exception thrown inside inflate, comes out as
            // IllegalStateException with the cause kept.
            throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
        }
    }
}
