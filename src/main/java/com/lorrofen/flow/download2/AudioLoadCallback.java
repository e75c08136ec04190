/*
 * Receives the resolved music URL for a VideoLoadTask and downloads it to the task's .m4a cache
 * path.
 */
package com.lorrofen.flow.download2;

import com.lorrofen.flow.listener.ResultListener;

/**
 * 获取到音频地址后的回调
 *
 */
final class AudioLoadCallback implements ResultListener {

    private final VideoLoadTask task;

    private AudioLoadCallback(VideoLoadTask task) {
        this.task = task;
    }

    public static ResultListener create(VideoLoadTask task) {
        return new AudioLoadCallback(task);
    }

    @Override
    public void onResult(String url) {
        // Only failure is forwarded to the task's own callback, so a failed audio download fails
        // the whole load.
        task.download(url, task.getAudioPath(), new LoadCallback.DefaultLoadCallback() {
            @Override
            public void success(String filePath) {

            }

            @Override
            public void fail() {
                task.callback.fail();
            }
        });
    }

}
