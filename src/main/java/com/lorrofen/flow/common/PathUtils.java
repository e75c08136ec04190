package com.lorrofen.flow.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

/**
 * File paths under the app's folders of {@link PathConfig}, and file names made from texts.
 */
public class PathUtils {

    /** The text with every character that may not stand in a file name replaced by "_". */
    public static String toSafeFileName(String text) {
        return text == null ? "" : text.replaceAll("[^a-zA-Z0-9._-]", "_");
    }

    public static String toSafePathName(String text) {
        return toSafeFileName(text);
    }

    /** The directory, created when missing, without a trailing separator. */
    public static String getDirPath(String dir) {
        new File(dir).mkdirs();
        return dir.endsWith(File.separator) ? dir.substring(0, dir.length() - 1) : dir;
    }

    /** The directory, created when missing, with a trailing separator so a name can follow. */
    public static String ensureDirectory(String dir) {
        return getDirPath(dir) + File.separator;
    }

    /** The part of the text before the first {@code separator}, or the whole text without one. */
    public static String substringBefore(String text, String separator) {
        int index = text.indexOf(separator);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The last path segment of the url, without its query and extension. */
    public static String getUrlFileName(String url) {
        String name = substringBefore(url, "?");
        name = name.substring(name.lastIndexOf('/') + 1);
        return substringBefore(name, ".");
    }

    public static String getProfilePath(String name) {
        return ensureDirectory(PathConfig.flowProfileSharePath) + name + ".png";
    }

    public static String getCacheImagePath(String name) {
        return ensureDirectory(PathConfig.flowProfileSharePath) + name + ".png";
    }

    public static String getWatermarkPath(String name) {
        return ensureDirectory(PathConfig.subjectSharePath) + name + ".png";
    }

    public static String getCacheFilePath(String name) {
        return ensureDirectory(PathConfig.sharePath) + name;
    }

    public static String getImagePath(String name) {
        return ensureDirectory(PathConfig.imageCachePath) + name + ".jpg";
    }

    public static String createRandomPngPath() {
        return ensureDirectory(PathConfig.imageCachePath) + UUID.randomUUID().toString() + ".png";
    }

    /** The local file of the splash ad image with this id. */
    public static String getAlbumPath(String adId) {
        return ensureDirectory(PathConfig.imageAdPath) + adId;
    }

    /** The local file of a banner image. */
    public static String getThumbPath(String name) {
        return ensureDirectory(PathConfig.bannerPath) + name;
    }

    public static String getFilterPictureCacheDir() {
        return getDirPath(PathConfig.filterPicCachePath);
    }

    public static String getHashedImagePath(String url) {
        return ensureDirectory(PathConfig.mediaCachePath) + HashUtils.hash(url) + ".jpg";
    }

    public static String getHashedVideoPath(String url) {
        return ensureDirectory(PathConfig.mediaCachePath) + HashUtils.hash(url) + ".mp4";
    }

    /** A content uri, through this app's file provider, for the file the uri names. */
    public static Uri uriToFileProviderUri(Context context, Uri uri) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(uri.getPath()));
    }

    /** The file a file or media content uri stands for, or null when it has none. */
    public static File uriToFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            String path = cursor.moveToFirst() ? cursor.getString(0) : null;
            return TextUtils.isEmpty(path) ? null : new File(path);
        } finally {
            cursor.close();
        }
    }
}
