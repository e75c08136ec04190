/*
 * Receives the resolved photo URL for a VideoLoadTask and decides what still needs fetching. The
 * decision depends on whether the photo's offline copy and the audio file already exist.
 */
package com.lorrofen.flow.download2;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.commonui.image.cache.OfflineImageHelper;
import com.lorrofen.flow.listener.ResultListener;

/**
 * 获取到图片地址后的回调
 *
 */
final class ImageLoadCallback2 implements ResultListener {

    private final VideoLoadTask task;

    private ImageLoadCallback2(VideoLoadTask task) {
        this.task = task;
    }

    public static ResultListener create(VideoLoadTask task) {
        return new ImageLoadCallback2(task);
    }

    @Override
    public void onResult(String url) {
        // If the offline copy is present, only the music is fetched, and only when the audio is
        // missing. Otherwise the photo is downloaded to the thumbnail path, followed by the music
        // when the audio is missing.
        final String offlinePath = OfflineImageHelper.resolveOfflinePath(url);
        if (FileUtils2.fileExists(offlinePath)) {
            if (!task.hasAudioFile()) {
                task.uploadMusic(offlinePath);
            }
        } else {
            if (task.hasAudioFile()) {
                task.downloadFile(url, task.getThumbPath(task.videoBean.getPhotoOssKey()));
            } else {
                task.downloadAndUploadMusic(url, task.getThumbPath(task.videoBean.getPhotoOssKey()));
            }
        }
    }

}
