package com.lanrera.util.object;

public class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * Returns false for null and for the empty string.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
