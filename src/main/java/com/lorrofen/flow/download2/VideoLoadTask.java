/*
 * Loads the media for a VideoBean through chained OSS URL lookups. When the local video file
 * exists, onPathReady resolves the photo key and ThumbnailLoadCallback reports the video and
 * thumbnail paths. Otherwise onNeedUpload resolves the photo key, and ImageLoadCallback2 decides
 * whether to download the photo, fetch the music, or both. The download helpers forward progress
 * and failure to the callback stored in start.
 */
package com.lorrofen.flow.download2;

import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;

class VideoLoadTask extends AbstractLoadTask {

    VideoLoadTask(VideoBean videoBean) {
        super(videoBean);
    }

    @Override
    protected void onNeedUpload() {
        super.onNeedUpload();
        // Starts the path for a video not cached locally: resolve the photo key, then let
        // ImageLoadCallback2 choose the downloads.
        OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_1080, videoBean.getPhotoOssKey(), ImageLoadCallback2.create(this));
    }

    /**
     * Resolves the music key to a private URL, and AudioLoadCallback then downloads the audio to
     * getAudioPath().
     */
    final void uploadMusic(String imagePath) {
        OssManager.getPrivateUrl(OssFileServerType.FEED_MUSIC, videoBean.getMusicOssKey(), AudioLoadCallback.create(this));
    }

    /**
     * Downloads the photo only; progress and failure are forwarded to the task's callback.
     */
    final void downloadFile(String url, final String filePath) {
        download(url, filePath, new LoadCallback.DefaultLoadCallback() {
            @Override
            public void success(String filePath) {
            }

            @Override
            public void progress(final int loaded, final int total) {
                VideoLoadTask.this.callback.progress(loaded, total);
            }

            @Override
            public void fail() {
                VideoLoadTask.this.callback.fail();
            }
        });
    }

    final void downloadAndUploadMusic(final String url, final String imagePath) {
        download(url, imagePath, new LoadCallback.DefaultLoadCallback() {
            // Music is fetched only after the photo download succeeds, so a failed photo download
            // skips it.
            @Override
            public void success(String filePath) {
                uploadMusic(imagePath);
            }

            @Override
            public void progress(final int loaded, final int total) {
                VideoLoadTask.this.callback.progress(loaded, total);
            }

            @Override
            public void fail() {
                VideoLoadTask.this.callback.fail();
            }
        });
    }

    /**
     * imagePath here is the local video path passed in by start(). It is handed to
     * ThumbnailLoadCallback as the path to report.
     */
    @Override
    protected void onPathReady(String imagePath) {
        //获取图片路径
        OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_1080, videoBean.getPhotoOssKey(), ThumbnailLoadCallback.create(this, imagePath));
    }

}
