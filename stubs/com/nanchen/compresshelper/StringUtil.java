// Stand-in for CompressHelper's (com.nanchen.compresshelper) StringUtil, which no registry serves.
package com.nanchen.compresshelper;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
