package com.baidu.ugc.utils;

/**
 * Parses numbers from strings, giving the default when the string is null or not a number.
 */
public class JavaTypesHelper {

    public static int toInt(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long toLong(String value, long defValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
