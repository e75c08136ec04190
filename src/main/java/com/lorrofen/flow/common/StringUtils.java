package com.lorrofen.flow.common;

/**
 * Emptiness checks for texts and lists, and the check of a verification code.
 */
public class StringUtils {

    /** True for null and for an empty text, collection, map or array. */
    public static boolean isEmpty(Object object) {
        return ObjectUtils.isEmpty(object);
    }

    public static boolean isNotEmpty(Object object) {
        return !ObjectUtils.isEmpty(object);
    }

    /** A verification code holds digits only. */
    public static boolean isValidCode(String code) {
        return code != null && code.matches("\\d+");
    }
}
