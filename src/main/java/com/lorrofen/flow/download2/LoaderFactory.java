package com.lorrofen.flow.download2;

import android.app.Activity;

import com.lorrofen.flow.commonui.image.type.OfflineType;

/**
 * 加载器工厂
 *
 */
public final class LoaderFactory {

    /**
     * 创建包含具体路径的下载器
     *
     * @param activity Activity，用于显示等待对话框，为null时不显示对话框
     * @param url      下载地址
     * @param filePath 存储文件路径
     * @param message  等待对话框内容，为空或者null时不显示
     * @return loader
     */
    public static Loader newUrlLoader(Activity activity, String url, String filePath, String message) {
        // Downloads url straight to filePath; no OSS lookup is made because the ossKey is empty.
        return LoaderWrapper.create(activity, new UrlLoadTask(url, filePath), message);
    }

    /**
     * 创建离线的下载器
     *
     * @param activity    Activity，用于显示等待对话框，为null时不显示对话框
     * @param url         下载地址
     * @param offlineType 文件类型
     * @param message     等待对话框内容，为空或者null时不显示
     * @return loader
     */
    public static Loader newOfflineLoader(Activity activity, String url, OfflineType offlineType, String message) {
        // The file goes to the offline cache chosen by offlineType, or is reused if it is already
        // there.
        return LoaderWrapper.create(activity, new OfflineLoadTask(url, offlineType), message);
    }

    /**
     * 创建普通的下载器
     *
     * @param activity Activity，用于显示等待对话框，为null时不显示对话框
     * @param ossKey   下载地址
     * @param message  等待对话框内容，为空或者null时不显示
     * @return loader
     */
    public static Loader newSimpleLoader(Activity activity, String ossKey, String message) {
        // Resolves ossKey to a signed URL first and saves the image under IMAGE_DIR by its key.
        return LoaderWrapper.create(activity, new UrlLoadTask(ossKey), message);
    }

    /**
     * 创建离线的下载器
     *
     * @param activity    Activity，用于显示等待对话框，为null时不显示对话框
     * @param ossKey      下载地址
     * @param offlineType 文件类型
     * @param message     等待对话框内容，为空或者null时不显示
     * @return loader
     */
    public static Loader newOfflineUrlLoader(Activity activity, String ossKey, OfflineType offlineType, String message) {
        // Same as newSimpleLoader, but the result is stored in the offline cache for offlineType.
        return LoaderWrapper.create(activity, new UrlLoadTask(ossKey, offlineType), message);
    }

    /**
     * 创建VideoBean下载器
     *
     * @param activity  Activity，用于显示等待对话框，为null时不显示对话框
     * @param videoBean videoBean
     * @param message   等待对话框内容，为空或者null时不显示
     * @return loader
     */
    public static Loader newVideoLoader(Activity activity, VideoBean videoBean, String message) {
        // Loads the thumbnail and music for a video feed item.
        return LoaderWrapper.create(activity, new VideoLoadTask(videoBean), message);
    }

}
