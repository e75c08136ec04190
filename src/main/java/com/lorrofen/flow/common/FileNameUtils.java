package com.lorrofen.flow.common;

/**
 * File names made from texts.
 */
public class FileNameUtils {

    /** A file name (without extension) made from the hash of the text. */
    public static String generate(String text) {
        return HashUtils.hash(text);
    }
}
