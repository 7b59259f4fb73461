/*
 * Reads and updates string sets in the default SharedPreferences with case-insensitive membership,
 * checks URL syntax with a regex, and compares dotted version strings part by part after parsing
 * them into int arrays.
 */
package com.draveno.patientportal.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import kotlin.text.Regex;

public abstract class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean setContainsIgnoreCase(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        Set<String> stringSet = preferences.getStringSet(key, null);
        if (stringSet != null) {
            for (String str : stringSet) {
                if (str.equalsIgnoreCase(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A value equal to an existing entry when case is ignored is skipped, so a stored "abc" stops
     * "ABC" from being added.
     */
    public static void addToStringSet(Context context, String setId, String valueToAdd) {
        SharedPreferences preferences = getPreferences(context);
        Set<String> stringSet = preferences.getStringSet(setId, null);
        if (setContainsIgnoreCase(context, setId, valueToAdd)) {
            return;
        }
        if (stringSet == null) {
            stringSet = new HashSet<>();
        } else {
            // The set SharedPreferences returns must not be changed: the value is added to a copy.
            stringSet = new HashSet<>(stringSet);
        }
        stringSet.add(valueToAdd);
        preferences.edit().putStringSet(setId, stringSet).apply();
    }

    /**
     * Kotlin's Regex.matches needs the whole string to match: scheme http or https, then allowed
     * characters, ending on one from the narrower final class.
     */
    public static boolean isValidUrl(String url) {
        return new Regex("^(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")
                .matches(url);
    }

    /**
     * Walks only minVersion's parts; missing current parts count as 0 and the first differing part
     * decides. For current "2.1" against minimum "2.0.5", the 2s tie, then 0 < 1 returns true; if
     * every part ties, the result is also true.
     */
    public static boolean isVersionAtLeast(String currentVersion, String minVersion) {
        int[] currentVersionParts = parseVersionParts(currentVersion);
        int[] minimumVersionParts = parseVersionParts(minVersion);
        for (int index = 0; index < minimumVersionParts.length; index++) {
            int currentPart = index < currentVersionParts.length ? currentVersionParts[index] : 0;
            if (minimumVersionParts[index] > currentPart)
                return false;
            else if(minimumVersionParts[index] < currentPart)
                return true;
        }
        return true;
    }

    private static int[] parseVersionParts(String version) {
        //grab the version number and store its parts as integer values
        if(version.equals("Unknown Version Number"))
            return new int[] {0, 0, 0} ;
        // Whitespace is removed and everything from the first "(" is dropped before splitting on
        // dots, so "3.4.1 (512)" gives [3, 4, 1]. A non-numeric part makes parseInt throw
        // NumberFormatException.
        String[] parts = version.replaceAll("\\s","").split("\\(")[0].split("\\.");
        return parseIntArray(parts);
    }

    private static int[] parseIntArray(String[] values) {
        int[] arr = new int[values.length];
        for (int k =0; k < values.length; k++)
            arr[k] = Integer.parseInt(values[k]);
        return arr;
    }
}
