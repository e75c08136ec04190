/*
 * Finds, tests and deletes locally cached offline images. An OfflineType selects between the
 * hashed image path and the hashed video path, while resolveOfflinePath checks four fixed
 * locations in order and returns the first file that exists. deleteOfflineCache uses
 * getOfflinePath first and falls back to resolving the string as a URI.
 */
package com.lorrofen.flow.commonui.image.cache;

import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.commonui.image.type.OfflineType;

import java.io.File;

/**
 * 离线图片工具类
 */
public class OfflineImageHelper {

    /**
     * 判断是否为离线目录下的本地图片
     * 
     * 逻辑：
     * - null → false
     * - FOLLOW/RECOMMEND/PICTURE_WALL：以 file:// 开头且包含离线目录 → true
     * - 其他类型 → false
     */
    public static boolean isOfflineFile(String str, OfflineType offlineType) {
        boolean offline = false;
        // A null type returns before str is read; for the three listed types str must be non-null,
        // since startsWith is called on it.
        if (offlineType == null) {
            return false;
        }

        switch (offlineType) {
            case FOLLOW:
            case RECOMMEND:
            case PICTURE_WALL:
                // Both conditions are needed: the scheme alone does not place the file under the
                // media cache directory.
                if (str.startsWith("file://") && str.contains(PathConfig.mediaCachePath)) {
                    offline = true;
                }
                return offline;
            default:
                return offline;
        }
    }

    /**
     * 获取离线图片哈希路径
     * 
     * 逻辑：
     * - null → 返回 ""
     * - NONE → ""
     * - FOLLOW → getHashedImagePath(url)
     * - RECOMMEND/PICTURE_WALL → getHashedVideoPath(url)
     * - default → ""
     */
    public static String getOfflinePath(String url, OfflineType offlineType) {
        String path;
        if (offlineType == null) {
            return "";
        }

        switch (offlineType) {
            case NONE:
                path = "";
                return path;
            case RECOMMEND:
            case PICTURE_WALL:
                path = PathUtils.getHashedVideoPath(url);
                return path;
            case FOLLOW:
                path = PathUtils.getHashedImagePath(url);
                return path;
            default:
                path = "";
                return path;
        }
    }

    /**
     * 按顺序在各缓存目录中查找该 URL 对应的 jpg 文件
     * 
     * @param url 图片URL
     * @return 第一个存在的文件路径，都不存在返回 ""
     */
    public static String resolveOfflinePath(String url) {
        // 1. 哈希路径
        String hashPath = PathUtils.getHashedImagePath(url);
        // The hashed path is checked before the three buildCachePath locations, so if files exist
        // in several places the hashed one wins.
        if (FileUtils2.fileExists(hashPath)) {
            return hashPath;
        }

        // 2. 离线目录
        String legacyPath = buildCachePath(PathConfig.mediaCachePath, url);
        if (FileUtils2.fileExists(legacyPath)) {
            // Builds the same string as legacyPath again; the value returned equals the checked
            // path.
            return buildCachePath(PathConfig.mediaCachePath, url);
        }

        // 3. 分发目录
        String distributedPath = buildCachePath(PathConfig.recommendFeedPath, url);
        if (FileUtils2.fileExists(distributedPath)) {
            return buildCachePath(PathConfig.recommendFeedPath, url);
        }

        // 4. 焦点帧目录
        String focusPath = buildCachePath(PathConfig.followFeedPath, url);
        if (FileUtils2.fileExists(focusPath)) {
            return buildCachePath(PathConfig.followFeedPath, url);
        }

        // An empty result means none of the four locations holds the file.
        return "";
    }

    /**
     * The result is the directory from PathUtils.getDirPath, a slash, the URL made into a file
     * name by PathUtils.toSafeFileName, and a ".jpg" suffix.
     */
    private static String buildCachePath(String dir, String url) {
        return PathUtils.getDirPath(dir) + "/" + PathUtils.toSafeFileName(url) + ".jpg";
    }

    public static void deleteOfflineCache(Object url, OfflineType offlineType) {
        // Any exception is swallowed, so deletion is best effort and the caller gets no sign of
        // failure.
        try {
            if (url instanceof File) {
                ((File) url).delete();
            } else {
                if (url instanceof String) {
                    // If the type's hashed path exists, that file is deleted and the method
                    // returns without trying the URI route.
                    File file = new File(OfflineImageHelper.getOfflinePath((String) url, offlineType));
                    if (file.exists()) {
                        file.delete();
                        return;
                    }
                }
                if (url instanceof String) {
                    // Fallback when no hashed file was found: the string is parsed as a URI and
                    // mapped to a file, which is deleted only if that mapping gives an existing
                    // file; objects that are neither File nor String are ignored.
                    Uri uri = Uri.parse((String) url);
                    File file = PathUtils.uriToFile(ContextHolder.getContext(), uri);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
