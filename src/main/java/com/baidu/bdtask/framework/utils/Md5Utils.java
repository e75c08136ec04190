/*
 * Hashes a byte array with MD5 and writes the digest as a hex string, in upper or lower case.
 */
package com.baidu.bdtask.framework.utils;

import java.security.MessageDigest;

public class Md5Utils {
    public static String toMd5Hex(byte[] databuf, boolean uppercase) {
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            bmd5.reset();
            bmd5.update(databuf);
            databuf = bmd5.digest();
        } catch (Exception e) {
        }
        // If the MessageDigest step throws, databuf still holds the original input, so the hex of
        // the raw bytes is returned.
        return toHex(databuf, "", uppercase);

    }

    private static String toHex(byte[] buf, String spacestr, boolean isUpper) {
        StringBuilder hex = new StringBuilder();
        for (final byte b : buf) {
            // Masking with 0xff turns a negative byte into 0..255, so -1 becomes ff rather than
            // ffffffff.
            String one = Integer.toHexString(b & 0xff);
            if (isUpper) {
                one = one.toUpperCase();
            }
            // toHexString drops a leading zero, so byte 0x0A gives "a"; padding makes it "0a" and
            // keeps two characters per byte.
            if (one.length() == 1) {
                hex.append("0");
            }
            hex.append(one).append(spacestr);
        }
        return hex.toString();
    }
}
