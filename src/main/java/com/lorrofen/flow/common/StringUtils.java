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

    /** A mainland number grouped 3-4-4, e.g. "138 0013 8000"; other lengths are returned as they are. */
    public static String formatChinaPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** A number of another region, shown as it is stored. */
    public static String formatOtherPhone(String phone) {
        return phone == null ? "" : phone;
    }
}
