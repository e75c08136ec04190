/*
 * Copies a whole byte array, or a slice of one, into a newly allocated array.
 */
package com.baidu.bdtask.framework.utils;

public class ByteUtils {

    public static byte[] copy(byte[] src) {
        return copyRange(src, 0, src.length);
    }

    public static byte[] copyRange(byte[] src, int from, int length) {
        // A null or empty source returns an empty array and ignores from and length. For any other
        // source, from and length must lie inside src.
        if (src == null || src.length == 0) {
            return new byte[0];
        } else {
            byte[] result = new byte[length];
            System.arraycopy(src, from, result, 0, length);
            return result;
        }
    }
}
