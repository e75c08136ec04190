package com.lorrofen.flow.common;

import java.io.Closeable;

/**
 * Closes streams without throwing.
 */
public class CloseUtils {

    public static void closeQuietly(Closeable closeable) {
        MiscUtils.closeQuietly(closeable);
    }
}
