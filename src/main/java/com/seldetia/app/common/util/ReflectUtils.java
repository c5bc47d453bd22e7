package com.seldetia.app.common.util;

import java.lang.reflect.Field;

/**
 * Reads properties of data objects by name.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /**
     * The value of the named field of object, searched in its class and superclasses; null when the
     * object is null or has no such field.
     */
    public static Object getPropertyValue(Object object, String property) {
        if (object == null || property == null) {
            return null;
        }
        for (Class<?> cls = object.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(property);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
