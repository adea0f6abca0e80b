// Stand-in for the com.king.base library, which no registry serves: text checks.
package com.king.base.util;

public class StringUtils {

    /**
     * True for null, empty or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
