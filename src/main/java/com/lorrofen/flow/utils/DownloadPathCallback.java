/*
 * Takes a resolved download URL and starts a download of it to a fixed local path, as one step of
 * FilterResourceDownloader's chain. The inner listener releases the task and advances to the next
 * resource on both completion and error, then forwards the event to the optional outer listener.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.liulishuo.filedownloader.BaseDownloadTask;

final class DownloadPathCallback implements ResultListener {

    private final String path;
    private final CacheDownloadListener listener;

    private DownloadPathCallback(String path, CacheDownloadListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public static ResultListener of(final String path, final CacheDownloadListener listener) {
        return new DownloadPathCallback(path, listener);
    }

    /**
     * Called with the URL once it is known; path and listener were fixed by of.
     */
    @Override
    public void onResult(String url) {

        final DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(url, path);
        // The next resource is started whether this download succeeds or fails
        downloadTask.setListener2(new CacheDownloadListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                // Release and advance happen before the outer listener hears of it, so the chain
                // moves on even if that listener throws.
                downloadTask.release();
                FilterResourceDownloader.nextResource();
                if (listener != null) listener.completed(task);
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Progress is only forwarded; with a null outer listener it is dropped.
                if (listener != null) listener.progress(task, soFarBytes, totalBytes);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                downloadTask.release();
                FilterResourceDownloader.nextResource();
                if (listener != null) listener.error(task, e);
            }
        });
        downloadTask.start();
    }
}
