// Stand-in for the com.dranora.nano XML binding library: how one annotated class maps to XML,
// found by reflection over the class and its superclasses: @Attribute fields become attributes,
// @Element fields child elements, a @Value field the element's text; each group is sorted by
// @Order (fields without one follow in declaration order). Also converts simple values to and
// from text (dates as xsd:dateTime, enums by value() or name, byte[] as base64).
package com.dranora.nano;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;
import com.dranora.nano.annotation.Value;
import com.dranora.nano.exception.MappingException;
import com.dranora.nano.util.TypeReflector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

final class Mapping {

    /** One bound field. */
    static final class Binding {
        final Field field;
        final String name;
        final int order;
        /** The item type for a collection field, else the field's type. */
        final Class<?> type;
        final boolean collection;

        Binding(Field field, String name, int order, Class<?> type, boolean collection) {
            this.field = field;
            this.name = name;
            this.order = order;
            this.type = type;
            this.collection = collection;
        }
    }

    private static final Map<Class<?>, Mapping> CACHE = new ConcurrentHashMap<Class<?>, Mapping>();

    final Class<?> type;
    final List<Binding> attributes = new ArrayList<Binding>();
    final List<Binding> elements = new ArrayList<Binding>();
    Binding value;

    private Mapping(Class<?> type) {
        this.type = type;
    }

    static Mapping of(Class<?> type) throws MappingException {
        Mapping mapping = CACHE.get(type);
        if (mapping == null) {
            mapping = build(type);
            CACHE.put(type, mapping);
        }
        return mapping;
    }

    private static Mapping build(Class<?> type) throws MappingException {
        if (isSimple(type)) {
            throw new MappingException(type.getName() + " is a simple type, not a mapped class");
        }
        Mapping mapping = new Mapping(type);
        List<Class<?>> hierarchy = new ArrayList<Class<?>>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Attribute attribute = field.getAnnotation(Attribute.class);
                Element element = field.getAnnotation(Element.class);
                Value value = field.getAnnotation(Value.class);
                if (attribute == null && element == null && value == null) {
                    continue;
                }
                field.setAccessible(true);
                Order order = field.getAnnotation(Order.class);
                int position = order != null ? order.value() : Integer.MAX_VALUE;
                Class<?> fieldType = field.getType();
                boolean collection = TypeReflector.collectionAssignable(fieldType);
                Class<?> itemType = fieldType;
                if (collection) {
                    itemType = TypeReflector.getParameterizedType(field);
                    if (itemType == null || element == null) {
                        throw new MappingException(where(field) + ": a collection must be an @Element with one item type");
                    }
                }
                if (attribute != null) {
                    checkSimple(field, itemType);
                    mapping.attributes.add(new Binding(field, nameOf(attribute.name(), field), position, itemType, false));
                } else if (element != null) {
                    mapping.elements.add(new Binding(field, nameOf(element.name(), field), position, itemType, collection));
                } else {
                    checkSimple(field, itemType);
                    if (mapping.value != null) {
                        throw new MappingException(where(field) + ": more than one @Value field");
                    }
                    mapping.value = new Binding(field, null, position, itemType, false);
                }
            }
        }
        Comparator<Binding> byOrder = new Comparator<Binding>() {
            @Override
            public int compare(Binding a, Binding b) {
                return a.order < b.order ? -1 : (a.order == b.order ? 0 : 1);
            }
        };
        // Stable sort: fields of one order, or without one, keep declaration order.
        Collections.sort(mapping.attributes, byOrder);
        Collections.sort(mapping.elements, byOrder);
        if (mapping.value != null && !mapping.elements.isEmpty()) {
            throw new MappingException(type.getName() + ": a @Value field cannot be mixed with @Element fields");
        }
        return mapping;
    }

    Binding element(String name) {
        for (Binding binding : elements) {
            if (binding.name.equals(name)) {
                return binding;
            }
        }
        return null;
    }

    /** The root element's name and namespace for a class: its @RootElement, else its own name. */
    static String rootName(Class<?> type) {
        RootElement root = type.getAnnotation(RootElement.class);
        if (root != null && root.name().length() > 0) {
            return root.name();
        }
        String simple = type.getSimpleName();
        return Character.toLowerCase(simple.charAt(0)) + simple.substring(1);
    }

    static String rootNamespace(Class<?> type) {
        RootElement root = type.getAnnotation(RootElement.class);
        return root != null ? root.namespace() : "";
    }

    static Object newInstance(Class<?> type) throws MappingException {
        try {
            Constructor<?> constructor = TypeReflector.getConstructor(type);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new MappingException("cannot create " + type.getName() + ": " + e, e);
        }
    }

    @SuppressWarnings("unchecked")
    static Collection<Object> newCollection(Field field) throws MappingException {
        Class<?> type = field.getType();
        if (TypeReflector.isList(type) || type == Collection.class) {
            return new ArrayList<Object>();
        }
        if (type == Set.class) {
            return new LinkedHashSet<Object>();
        }
        return (Collection<Object>) newInstance(type);
    }

    // ---- simple values ----

    static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class || Date.class.isAssignableFrom(type)
                || type.isEnum() || type == byte[].class;
    }

    private static void checkSimple(Field field, Class<?> type) throws MappingException {
        if (!isSimple(type)) {
            throw new MappingException(where(field) + ": " + type.getName() + " cannot be an attribute or text value");
        }
    }

    private static String nameOf(String given, Field field) {
        return given.length() > 0 ? given : field.getName();
    }

    private static String where(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }

    /** Dates are written as xsd:dateTime with milliseconds and offset. */
    private static final String DATE_OUT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    /** Read patterns, tried in turn: with or without fraction and offset, or a date alone. */
    private static final String[] DATE_IN = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd"};

    static String toText(Object value) throws MappingException {
        if (value instanceof Date) {
            SimpleDateFormat format = new SimpleDateFormat(DATE_OUT, Locale.US);
            format.setTimeZone(TimeZone.getDefault());
            return format.format((Date) value);
        }
        if (value instanceof Enum) {
            Method valueMethod = enumMethod(value.getClass(), "value");
            if (valueMethod != null) {
                try {
                    return String.valueOf(valueMethod.invoke(value));
                } catch (Exception e) {
                    throw new MappingException("cannot get the value of " + value, e);
                }
            }
            return ((Enum<?>) value).name();
        }
        if (value instanceof byte[]) {
            return java.util.Base64.getEncoder().encodeToString((byte[]) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return String.valueOf(value);
    }

    /**
     * Text to a value of the given simple type. Empty text gives null for every type but String
     * (and the primitives' default). Throws IllegalArgumentException when the text does not
     * convert.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object fromText(String text, Class<?> type) throws MappingException {
        if (type == String.class) {
            return text;
        }
        String t = text.trim();
        if (t.length() == 0) {
            return type.isPrimitive() ? primitiveDefault(type) : null;
        }
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(t);
        }
        if (type == Long.class || type == long.class) {
            return Long.valueOf(t);
        }
        if (type == Boolean.class || type == boolean.class) {
            if (t.equals("true") || t.equals("1")) {
                return Boolean.TRUE;
            }
            if (t.equals("false") || t.equals("0")) {
                return Boolean.FALSE;
            }
            throw new IllegalArgumentException("not a boolean: " + t);
        }
        if (type == Double.class || type == double.class) {
            return Double.valueOf(t);
        }
        if (type == Float.class || type == float.class) {
            return Float.valueOf(t);
        }
        if (type == Short.class || type == short.class) {
            return Short.valueOf(t);
        }
        if (type == Byte.class || type == byte.class) {
            return Byte.valueOf(t);
        }
        if (type == Character.class || type == char.class) {
            return t.charAt(0);
        }
        if (type == BigInteger.class) {
            return new BigInteger(t);
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(t);
        }
        if (Date.class.isAssignableFrom(type)) {
            return parseDate(t);
        }
        if (type == byte[].class) {
            return java.util.Base64.getMimeDecoder().decode(t);
        }
        if (type.isEnum()) {
            Method fromValue = enumMethod(type, "fromValue");
            if (fromValue != null) {
                try {
                    return fromValue.invoke(null, t);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw new IllegalArgumentException("not a " + type.getSimpleName() + ": " + t, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new MappingException("cannot call " + type.getName() + ".fromValue", e);
                }
            }
            return Enum.valueOf((Class) type, t);
        }
        throw new MappingException("no conversion from text to " + type.getName());
    }

    private static Object primitiveDefault(Class<?> type) {
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    private static Date parseDate(String text) {
        String t = text;
        for (String pattern : DATE_IN) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            format.setTimeZone(TimeZone.getDefault());
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            Date date = format.parse(t, position);
            if (date != null && position.getIndex() == t.length()) {
                return date;
            }
        }
        throw new IllegalArgumentException("not a date: " + text);
    }

    private static Method enumMethod(Class<?> type, String name) {
        try {
            return name.equals("value") ? type.getMethod(name) : type.getMethod(name, String.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
