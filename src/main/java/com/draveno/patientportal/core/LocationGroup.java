/*
 * Splits a list of objects into numbered groups. A string is read from each object through a
 * public field or a no-argument method found by reflection, and the number at its start becomes
 * the group index. A TreeMap keyed by that index keeps the groups in ascending order, so the
 * returned list runs from the lowest index up. Each group is named after its index and keeps its
 * items in input order.
 */
package com.draveno.patientportal.core;

import com.draveno.patientportal.core.model.xml.m2.XmlFileAttachment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class LocationGroup {

    /**
     * Shared by all parses and built for the default locale, so grouping and decimal marks follow
     * the device.
     */
    private static NumberFormat numberFormat = NumberFormat.getNumberInstance();

    private List items = new ArrayList<>();
    private String name;

    public static List groupBy(List toGroup, Class clazz,
            String fieldName, boolean isMethodCall) {
        Map groupMap = new TreeMap();
        if (isMethodCall) {
            groupByMethod(groupMap, toGroup, clazz, fieldName);
        } else {
            groupByField(groupMap, toGroup, clazz, fieldName);
        }
        // The map's values in key order: indexes 3, 1, 3 give Location 1, then Location 3 holding
        // two items.
        return new ArrayList(groupMap.values());
    }

    private static LocationGroup getOrCreate(Map groupMap, int index) {
        // Keys are boxed Integers, so equal indexes land in the same group.
        LocationGroup locationGroup = (LocationGroup) groupMap.get(index);
        if (locationGroup == null) {
            locationGroup = new LocationGroup();
            locationGroup.name = String.format(Locale.getDefault(), "Location %d", index);
            groupMap.put(index, locationGroup);
        }
        return locationGroup;
    }

    /**
     * Group objects based on a specified accessible field
     * @param groupMap Map to store the locationGroup items
     * @param toGroup objects to group
     */
    private static void groupByField(Map groupMap, List toGroup, Class clazz, String fieldName) {
        Field field = getField(clazz, fieldName);
        for (Object item : toGroup) {
            int index = parseFieldLocation(field, item);
            LocationGroup locationGroup = getOrCreate(groupMap, index);
            locationGroup.add(item);
        }
        field.setAccessible(false);
    }

    /**
     * Group objects based on a declared method with no parameters.
     */
    private static void groupByMethod(Map groupMap, List toGroup, Class clazz, String methodName) {
        Method method = getDeclaredMethod(clazz, methodName);
        for (Object item : toGroup) {
            int index = parseMethodLocation(method, item);
            LocationGroup locationGroup = getOrCreate(groupMap, index);
            locationGroup.add(item);
        }
        method.setAccessible(false);
    }

    /**
     * Class.getField finds public fields, inherited ones included; a missing name becomes an
     * unchecked RuntimeException.
     */
    private static Field getField(Class clazz, String fieldName) {
        try {
            Field field = clazz.getField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Group files by their name
     * @param files list of files
     * @return list of {@link LocationGroup LocationGroups} where each group holds the files of one location
     */
    public static List groupFilesByName(List files) {
        return groupBy(files, File.class, "getName", true);
    }

    private static int parseLocation(String locationString) {
        int index = 0;
        try {
            // parse reads only a leading number. "2.7 notes" gives 2.7, which intValue cuts to 2.
            // "scan 4" fails and stays 0. "-3" is clamped to 0.
            index = numberFormat.parse(locationString).intValue();
            if (index < 0) {
                index = 0;
            }
        } catch (ParseException ignored) {
        }
        return index;
    }

    private static int parseFieldLocation(Field field, Object object) {
        try {
            // The field value is cast to String; an IllegalAccessException puts the item in group
            // 0.
            String fieldValue = (String) field.get(object);
            return parseLocation(fieldValue);
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    private static int parseMethodLocation(Method method, Object object) {
        try {
            // Invocation failures, including exceptions thrown by the method itself, put the item
            // in group 0.
            String result = (String) method.invoke(object);
            return parseLocation(result);
        } catch (IllegalAccessException|InvocationTargetException ignored) {
        }
        return 0;
    }

    private static Method getDeclaredMethod(Class clazz, String methodName) {
        try {
            // getDeclaredMethod looks only at methods declared on clazz itself, not inherited
            // ones.
            Method method = clazz.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    public static List groupAttachmentsByTitle(List attachments) {
        // title must be a public String field of XmlFileAttachment for getField and the cast to
        // succeed.
        return groupBy(attachments, XmlFileAttachment.class, "title", false);
    }

    public void add(Object object) {
        items.add(object);
    }

    public Object get(int position) {
        return items.get(position);
    }

    /**
     * Returns the group's own list, so changes made through it change the group.
     */
    public final List getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public int size() {
        return items.size();
    }

}
