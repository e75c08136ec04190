package com.lorrofen.flow.common;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import java.io.File;

/**
 * The file helpers of {@link FileUtils2}, and a few more checks and the media scanner.
 */
public class FileUtils extends FileUtils2 {

    public static boolean exists(String path) {
        return fileExists(path);
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean isFileExist(String path) {
        return fileExists(path);
    }

    /** True when there is no path, no file there, or an empty one. */
    public static boolean isInvalidFile(String path) {
        return TextUtils.isEmpty(path) || !fileExists(path) || isEmptyFile(path);
    }

    /** Tells the media scanner about the file, so galleries show it. */
    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(ContextHolder.getContext(), new String[]{path}, null, null);
    }

    public static void notifyMediaScanner(File file) {
        scanFile(file.getAbsolutePath());
    }
}
