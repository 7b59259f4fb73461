/*
 * Provides membership checks over object and int arrays that tolerate null, plus a factory for a
 * raw ArrayList.
 */
package app.util;

import java.util.ArrayList;

import java.util.Objects;

public abstract class ArrayUtils {
    public static ArrayList newList() {
        return new ArrayList();
    }

    public static boolean containsObject(Object[] args, Object obj) {
        // A null array counts as empty, so the loop never runs and the result is false.
        int length = args != null ? args.length : 0;
        for (int i = 0; i < length; i++) {
            // Objects.equals lets a null element match a null obj, so {a, null} with obj null
            // returns true.
            if (Objects.equals(args[i], obj)) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(int[] values, int i) {
        // Same as above: a null array gives false instead of throwing.
        if (values == null) {
            return false;
        }
        for (int i2 : values) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }
}
