/*
 * Shared base for loader tasks. It holds the download source (a url, target file path and OSS key,
 * or a VideoBean), builds cache paths, and routes start() to one of three steps. Without a
 * VideoBean it returns an existing local file or downloads it. With a VideoBean it calls the
 * onPathReady or onNeedUpload hooks, which do nothing here and are overridden by subclasses. The
 * callback given to start is kept in a field so helpers and result listeners can report through it
 * later.
 */
package com.lorrofen.flow.download2;

import android.text.TextUtils;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.commonui.image.cache.OfflineImageHelper;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.utils.UserUtils;

/**
 * 抽象的加载任务
 *
 */
abstract class AbstractLoadTask implements Loader {

    protected LoadCallback callback;
    protected final String url;
    protected final String filePath;
    protected final VideoBean videoBean;
    protected final String ossKey;
    /**
     * Null means images go to the plain image cache; when set, OfflineImageHelper chooses the
     * path.
     */
    protected OfflineType offlineType;

    public AbstractLoadTask(VideoBean videoBean) {
        // Video tasks carry no url, file path or OSS key, so all their paths come from the
        // VideoBean.
        this("", "", videoBean, "");
    }

    public AbstractLoadTask(String url, String filePath, String ossKey) {
        this(url, filePath, null, ossKey);
    }

    public AbstractLoadTask(String url, String filePath, VideoBean videoBean, String ossKey) {
        this.url = url;
        this.filePath = filePath;
        this.videoBean = videoBean;
        this.ossKey = ossKey;
    }

    @Override
    public void start(LoadCallback callback) {
        // Stored before any branch so asynchronous helpers and listeners can reach it through the
        // field.
        this.callback = callback;
        // Nothing to load: there is no VideoBean and no target file, so fail at once.
        if (videoBean == null && TextUtils.isEmpty(filePath)) {
            this.callback.fail();
            return;
        }
        // With a VideoBean, an existing local video file plus a non-empty photo key goes to
        // onPathReady with that video path. Any other VideoBean goes to onNeedUpload.
        if (needsVideoFetch()) {
            onPathReady(getVideoUrl());
        } else if (videoBean == null) {
            loadOrDownload();
        } else {
            onNeedUpload();
        }
    }

    protected void onPathReady(String path) {

    }

    protected void onNeedUpload() {

    }

    protected void loadOrDownload() {
        if (hasLocalFile()) {
            callback.success(filePath);
        } else {
            download(url, filePath, callback);
        }
    }

    protected void download(String url, String filePath, LoadCallback callback) {
        UserUtils.downloadFile(url, filePath, callback);
    }

    protected boolean hasLocalFile() {
        return FileUtils2.fileExists(filePath);
    }

    protected boolean needsVideoFetch() {
        // All three must hold; getVideoUrl is only evaluated when videoBean is non-null.
        return videoBean != null
                && FileUtils2.fileExists(getVideoUrl())
                && !TextUtils.isEmpty(videoBean.getPhotoOssKey());
    }

    protected boolean hasAudioFile() {
        return videoBean != null && FileUtils2.fileExists(getAudioPath());
    }

    protected String getAudioPath() {
        // Audio is cached under the music key plus .m4a, so key k1 gives mediaCachePath +
        // "k1.m4a". Without a VideoBean the result is an empty string.
        return videoBean != null ? PathConfig.mediaCachePath + videoBean.getMusicOssKey() + ".m4a" : "";
    }

    protected String getVideoUrl() {
        return videoBean.getVideoPath();
    }

    protected String getImagePath(String ossKey) {
        return PathConfig.imageCachePath + ossKey + ".jpg";
    }

    protected String getThumbPath(String photoOssKey) {
        return PathConfig.imageCachePath + photoOssKey + ".jpg";
    }

    protected String getLocalImagePath(String url) {
        // Without an offline type, the file goes to imageCachePath as <ossKey>.jpg. When the key
        // is empty, a path-safe form of the url is used instead, plus .jpg.
        return offlineType == null ? getImagePath(
                TextUtils.isEmpty(ossKey) ? PathUtils.toSafePathName(url) : ossKey) : OfflineImageHelper.getOfflinePath(url, offlineType);
    }

    protected String getOfflinePath(OfflineType offlineType, String photoOssKey, String url) {
        return offlineType == null ? getImagePath(photoOssKey) : OfflineImageHelper.getOfflinePath(url, offlineType);
    }
}
