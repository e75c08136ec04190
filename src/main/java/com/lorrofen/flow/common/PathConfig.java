/*
 * Computes the app's storage locations once and publishes them as static string fields that other
 * code reads directly. initPaths picks a base directory from the external storage state.
 * buildPaths derives every path from that base, from the internal files and cache directories, and
 * from string resources looked up through ResourceUtils. ensureDirectories then creates most of
 * those directories. Because buildPaths calls ResourceUtils.getString, ResourceUtils.setContext
 * must run before initPaths, and every field stays null until initPaths has been called.
 */
package com.lorrofen.flow.common;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class PathConfig {
    /**
     * Base of most paths below: the chosen base directory plus "/flow/", always ending in a slash.
     * Like every field here, it is public, mutable and null until initPaths runs.
     */
    public static String rootPath;
    public static String cameraPath;//相册
    public static String bannerPath;
    public static String brandTempCachePath;//brand 临时缓存路径
    public static String brandTempCacheDraftPath;//brand草稿箱的临时地址
    public static String imageAdPath;
    public static String feedPath;
    public static String recommendFeedPath;//推荐信息流图片缓存路径
    public static String followFeedPath;//关注信息流图片缓存路径
    public static String imageCachePath;//图片缓存路径
    public static String mediaCachePath;//媒体缓存路径
    public static String flowFilesPath;//内部存储的 flow 路径
    public static String flowVideoPath;//flow 视频路径
    public static String flowDraftVideoPath;//flow草稿箱视频路径
    public static String videoFilterPath;//视频滤镜路径
    public static String captureVideoPath;//flow 录制出来的视频路径
    public static String sharePath;//flow的分享路径
    public static String videoWithLogoPath;//flow视频分享带有标记
    public static String videoNotLogoPath;//flow视频分享不带有标记
    public static String flowRankStarPath;//flow排行榜路径
    public static String flowProfileSharePath;//用户主页分享缓存路径
    public static String subjectSharePath;//话题分享缓存路径
    public static String subjectVideoPath;//话题分享视频路径
    public static String swipeCardCachePath;
    public static String crashPath;//崩溃记录路径
    public static String filterPicCachePath;//滤镜图片缓存路径
    public static String filtersPath;//滤镜路径
    public static String webViewCachePath;//WebView 缓存路径

    public static void initPaths(Context context) {
        File externalPath;
        // Only the exact MEDIA_MOUNTED state counts as usable; any other state, such as a
        // read-only mount, takes the fallback branch.
        boolean externalStorageEnable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!externalStorageEnable) {
            //ZTE U930HD 使用 /mnt/sdcard2
            if (Build.MODEL.equals("ZTE U930HD")) {
                externalPath = new File("/mnt/sdcard2");
            } else {
                // Without mounted external storage, the app's internal files directory becomes the
                // base, so rootPath then lives inside private storage.
                externalPath = context.getFilesDir();
            }
        } else {
            File storagePath = Environment.getExternalStorageDirectory();
            externalPath = new File(storagePath, "");
        }

        // Order matters: ensureDirectories reads the fields that buildPaths assigns, and calling
        // it first would hand null to new File, which throws NullPointerException.
        buildPaths(context, externalPath);
        ensureDirectories();
    }

    private static void buildPaths(Context context, File externalPath) {
        // flowFilesPath always sits in internal storage, whichever base initPaths chose; a File
        // concatenates as its path, giving for example "<filesDir>/flow/".
        flowFilesPath = context.getFilesDir() + "/flow" + File.separator;
        rootPath = externalPath.toString() + "/flow/";

        File root = new File(rootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        // Creates an entry named .nomedia inside the root, as a directory. Like every mkdirs call
        // here, its boolean result is ignored, so a failed creation goes unnoticed until a later
        // write.
        File noMediaDir = new File(rootPath + ".nomedia" + File.separator);
        if (!noMediaDir.exists()) {
            noMediaDir.mkdirs();
        }

        // cameraPath, brandTempCachePath, subjectVideoPath and webViewCachePath are only computed
        // here; ensureDirectories does not create them.
        cameraPath = externalPath.toString() + "/DCIM/Camera/";
        swipeCardCachePath = context.getCacheDir() + "/flow/swipeCard/";
        bannerPath = rootPath + "banner/";
        imageAdPath = rootPath + "imageAd/";
        imageCachePath = rootPath + "imageCache/";
        brandTempCachePath = rootPath + ResourceUtils.getString(R.string.text_brand_temp_cache_path) + "/";
        mediaCachePath = rootPath + "mediaCache/";
        feedPath = rootPath + ResourceUtils.getString(R.string.text_feed_path) + "/";
        // Child paths nest by string concatenation, so a parent must be assigned before its
        // children, as imageCachePath is here. With base "/storage/emulated/0" this gives
        // "/storage/emulated/0/flow/imageCache/followFeedPath/".
        followFeedPath = imageCachePath + "followFeedPath/";
        recommendFeedPath = imageCachePath + "recommendFeedPath/";
        sharePath = rootPath + "sharePath/";
        flowRankStarPath = rootPath + "flowRankStarPath/";
        flowProfileSharePath = rootPath + "flowProfileSharePath/";
        captureVideoPath = rootPath + "captureVideo/";//本地视频录制
        filtersPath = rootPath + "filters/";
        filterPicCachePath = rootPath + "filterPicCache/";
        crashPath = rootPath + "crash/";
        videoFilterPath = filtersPath + "videoFilter/";
        flowVideoPath = rootPath + ResourceUtils.getString(R.string.text_flow_video_path) + "/";
        subjectSharePath = rootPath + "flowSubjectSharePath/";
        // Unlike the other paths this one has no trailing slash, so callers appending a file name
        // must add the separator themselves.
        subjectVideoPath = subjectSharePath + "video";
        String filesCacheDir = context.getFilesDir().getAbsolutePath();
        // Drops the last five characters of the files directory path, which is expected to end in
        // "files", then appends the WebView cache folder. For example, "/data/user/0/app/files"
        // becomes "/data/user/0/app/cache/org.chromium.android_webview".
        webViewCachePath = filesCacheDir.substring(0, filesCacheDir.length() - 5) + "cache/org.chromium.android_webview";
        flowDraftVideoPath = rootPath + ResourceUtils.getString(R.string.text_flow_draft_video_path) + "/";
        brandTempCacheDraftPath = rootPath + ResourceUtils.getString(R.string.text_brand_temp_cache_draft_path) + "/";
        videoWithLogoPath = sharePath + "videoWithLogo/";
        videoNotLogoPath = sharePath + "videoNotLogo/";
    }

    /**
     * Creates each listed directory with mkdirs, which also creates any missing parents, and
     * leaves existing directories untouched. A repeated initPaths call therefore only reassigns
     * the fields.
     */
    private static void ensureDirectories() {
        if (!new File(imageCachePath).exists()) {
            new File(imageCachePath).mkdirs();
        }
        if (!new File(mediaCachePath).exists()) {
            new File(mediaCachePath).mkdirs();
        }
        if (!new File(flowFilesPath).exists()) {
            new File(flowFilesPath).mkdirs();
        }
        if (!new File(feedPath).exists()) {
            new File(feedPath).mkdirs();
        }
        if (!new File(followFeedPath).exists()) {
            new File(followFeedPath).mkdirs();
        }
        if (!new File(recommendFeedPath).exists()) {
            new File(recommendFeedPath).mkdirs();
        }
        if (!new File(flowRankStarPath).exists()) {
            new File(flowRankStarPath).mkdirs();
        }
        if (!new File(filtersPath).exists()) {
            new File(filtersPath).mkdirs();
        }
        if (!new File(flowVideoPath).exists()) {
            new File(flowVideoPath).mkdirs();
        }
        if (!new File(filterPicCachePath).exists()) {
            new File(filterPicCachePath).mkdirs();
        }
        if (!new File(imageAdPath).exists()) {
            new File(imageAdPath).mkdirs();
        }
        if (!new File(bannerPath).exists()) {
            new File(bannerPath).mkdirs();
        }
        if (!new File(flowProfileSharePath).exists()) {
            new File(flowProfileSharePath).mkdirs();
        }
        if (!new File(swipeCardCachePath).exists()) {
            new File(swipeCardCachePath).mkdirs();
        }
        if (!new File(sharePath).exists()) {
            new File(sharePath).mkdirs();
        }
        if (!new File(crashPath).exists()) {
            new File(crashPath).mkdirs();
        }
        if (!new File(videoFilterPath).exists()) {
            new File(videoFilterPath).mkdirs();
        }
        if (!new File(captureVideoPath).exists()) {
            new File(captureVideoPath).mkdirs();
        }
        if (!new File(subjectSharePath).exists()) {
            new File(subjectSharePath).mkdirs();
        }
        File brandTempCacheDraftPathFile = new File(brandTempCacheDraftPath);
        if (!brandTempCacheDraftPathFile.exists()) {
            brandTempCacheDraftPathFile.mkdirs();
        }
        File flowDraftPathFile = new File(flowDraftVideoPath);
        if (!flowDraftPathFile.exists()) {
            flowDraftPathFile.mkdirs();
        }
        File videoWithLogoPathFile = new File(videoWithLogoPath);
        if (!videoWithLogoPathFile.exists()) {
            videoWithLogoPathFile.mkdirs();
        }
        File videoNotLogoPathFile = new File(videoNotLogoPath);
        if (!videoNotLogoPathFile.exists()) {
            videoNotLogoPathFile.mkdirs();
        }
    }

}
