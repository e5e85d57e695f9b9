// Stand-in for the maker's serialization library: finds the type argument that a subclass gives
// its generic superclass (e.g. the T of a TypedCallback<T> subclass).
package com.norvania.library.serialize;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeResolver {

    private TypeResolver() {
    }

    /**
     * Walks up from clazz to the first parameterized superclass and returns its first type
     * argument, or null when there is none.
     */
    public static Type getTypeArgument(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return null;
    }
}
