package com.lorrofen.flow.common;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes of texts as lower-case hex strings, e.g. for file names and the device id.
 */
public class HashUtils {

    /** The MD5 of the text's UTF-8 bytes, in lower-case hex; a null text hashes as "". */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String hashString(String text) {
        return md5(text);
    }

    public static String getHash(String text) {
        return md5(text);
    }
}
