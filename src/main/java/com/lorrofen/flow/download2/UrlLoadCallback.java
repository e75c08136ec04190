/*
 * Receives the URL resolved from an OSS key for UrlLoadTask and completes the load through the
 * given callback.
 */
package com.lorrofen.flow.download2;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.commonui.image.cache.OfflineImageHelper;
import com.lorrofen.flow.listener.ResultListener;

/**
 * 获取到图片地址后的回调
 *
 */
final class UrlLoadCallback implements ResultListener {

    private final UrlLoadTask task;
    private final LoadCallback callback;

    private UrlLoadCallback(UrlLoadTask task, LoadCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    public static ResultListener create(UrlLoadTask task, LoadCallback callback) {
        return new UrlLoadCallback(task, callback);
    }

    @Override
    public void onResult(String url) {
        // An existing offline copy for the URL is returned without downloading. Otherwise the file
        // is downloaded to the task's local image path, which is named after the OSS key or chosen
        // by the offline type.
        final String offlinePath = OfflineImageHelper.resolveOfflinePath(url);
        if (FileUtils2.fileExists(offlinePath)) {
            callback.success(offlinePath);
        } else {
            task.download(url, task.getLocalImagePath(url), callback);
        }
    }

}
