/*
 * Reflection helpers: test whether a class is a collection type or exactly List, read the single
 * class type argument of a generic field, and return no-argument constructors that are made
 * accessible and cached per class in a shared concurrent map.
 */
package com.dranora.nano.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TypeReflector {

    private static Map<Class<?>, Constructor<?>> cache = new ConcurrentHashMap<Class<?>, Constructor<?>>();

    public static boolean collectionAssignable(Class<?> c) {
        return Collection.class.isAssignableFrom(c);
    }

    /**
     * Cache hits return the stored constructor at once; a class with no declared no-argument
     * constructor throws NoSuchMethodException and nothing is cached for it.
     */
    public static Constructor<?> getConstructor(Class<?> c) throws NoSuchMethodException {
        java.lang.reflect.Constructor<?> cons = cache.get(c);
        if (cons != null) {
            return cons;
        }
        cons = c.getDeclaredConstructor();
        if (!cons.isAccessible()) {
            cons.setAccessible(true);
        }
        cache.put(c, cons);
        return cons;
    }

    public static Class<?> getParameterizedType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            // Example: a List<String> field yields String.class, while a Map<K, V> field, or a
            // List<T> whose argument is a type variable, yields null.
            if (parameterizedType.getActualTypeArguments().length == 1) {
                if (parameterizedType.getActualTypeArguments()[0] instanceof Class<?>) {
                    return (Class<?>) parameterizedType.getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }

    public static boolean isList(Class<?> c) {
        // Identity check, so ArrayList.class gives false and only List.class itself gives true.
        return List.class == c;
    }

}
