// Stand-in for the com.dranora.nano XML binding library: its string helper.
package com.dranora.nano.util;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
