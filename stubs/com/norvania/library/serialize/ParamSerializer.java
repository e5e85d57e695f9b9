// Stand-in for the maker's serialization library: writes an object's non-null @ParamKey fields as
// name=value pairs joined by '&' (the values are sent as they are, callers encode them).
package com.norvania.library.serialize;

import java.lang.reflect.Field;

public class ParamSerializer {

    private ParamSerializer() {
    }

    public static String serialize(Object params) throws IllegalAccessException {
        StringBuilder sb = new StringBuilder();
        for (Class<?> c = params.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ParamKey key = field.getAnnotation(ParamKey.class);
                if (key == null) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(params);
                if (value != null) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(key.name()).append('=').append(value);
                }
            }
        }
        return sb.toString();
    }
}
