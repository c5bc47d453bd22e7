package com.seldetia.app.common.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies an object into a new instance of another class: every field of the target whose name
 * the source also has, with a type the target field accepts, takes the source's value (shallow).
 * Where the source hides a field of its superclass, the subclass's field is the one read.
 */
public final class ObjectCopyUtil {

    private ObjectCopyUtil() {
    }

    public static <T> T copy(Object source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        try {
            Constructor<T> constructor = targetClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T target = constructor.newInstance();
            for (Class<?> c = targetClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field to : c.getDeclaredFields()) {
                    if ((to.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0) {
                        continue;
                    }
                    Field from = findField(source.getClass(), to.getName());
                    if (from != null && to.getType().isAssignableFrom(from.getType())) {
                        from.setAccessible(true);
                        to.setAccessible(true);
                        to.set(target, from.get(source));
                    }
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot copy into " + targetClass.getName(), e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            }
        }
        return null;
    }
}
