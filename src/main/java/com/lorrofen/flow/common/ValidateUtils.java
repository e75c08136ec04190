package com.lorrofen.flow.common;

/**
 * Emptiness checks: null, and an empty text, collection, map or array, count as empty.
 */
public class ValidateUtils {

    public static boolean isEmpty(Object object) {
        return ObjectUtils.isEmpty(object);
    }
}
