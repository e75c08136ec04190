/*
 * Final step when the local video already exists. It receives the photo URL and reports the video
 * path and a thumbnail path to the task's callback.
 */
package com.lorrofen.flow.download2;

import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.listener.ResultListener;

/**
 * 获取到缩略图地址后的回调
 *
 */
final class ThumbnailLoadCallback implements ResultListener {

    private final VideoLoadTask task;
    private final String filePath;

    private ThumbnailLoadCallback(VideoLoadTask task, String filePath) {
        this.task = task;
        this.filePath = filePath;
    }

    public static ResultListener create(VideoLoadTask task, String imagePath) {
        return new ThumbnailLoadCallback(task, imagePath);
    }

    @Override
    public void onResult(String url) {
        // Two success calls are made: first the video path alone, then the video path together
        // with the path from getOfflinePath.
        task.callback.success(filePath);
        // The VideoBean's offline type wins; the task's offlineType is used only when the bean has
        // none.
        OfflineType offlineType = task.videoBean.getOfflineType() == null ? task.offlineType : task.videoBean.getOfflineType();
        task.callback.success(filePath, task.getOfflinePath(offlineType, task.videoBean.getPhotoOssKey(), url));
    }

}
