package com.belvilio.frame.util;

/**
 * Reads static members of classes that may not be bundled.
 */
public class ReflexUtil {
    /**
     * Throws when the class or the public static int field is missing.
     */
    public static int getInt(String className, String fieldName) throws Exception {
        return Class.forName(className).getField(fieldName).getInt(null);
    }
}
