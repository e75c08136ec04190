package com.lorrofen.flow.common;

/**
 * Hashes of texts, as {@link HashUtils#hash} makes them.
 */
public class StringHashUtils {

    public static String hash(String text) {
        return HashUtils.hash(text);
    }
}
