/*
 * Wraps one FileDownloader task for a URL and target path, and uses a running flag, reset by
 * DownloadFinishListener, to avoid starting twice. The listener is held weakly, so the caller has
 * to keep its own reference or start does nothing.
 */
package com.lorrofen.flow.tool.download.task;

import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.lang.ref.WeakReference;

public class DownloadTask {

    boolean running;
    private String url;
    private String path;
    private BaseDownloadTask downloadTask;
    /**
     * Starts as a reference to null, so start returns early until setListener2 has been given a
     * live listener.
     */
    private WeakReference<CacheDownloadListener> listener;

    public DownloadTask(String url, String path) {
        this.url = url;
        this.path = path;
        this.listener = new WeakReference<>(null);
    }

    public void setListener2(CacheDownloadListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void release() {
        // Only drops this object's references; a download already in progress goes on without a
        // listener.
        listener.clear();
        if (downloadTask != null) {
            downloadTask.setListener(null);
        }
    }

    public void start() {
        // Declines when a download is already running or no listener is set. The null check below
        // covers the listener being collected between the two get calls.
        if (running || listener.get() == null) {
            return;
        }
        running = true;
        CacheDownloadListener downloadListener = listener.get();
        if (downloadListener == null) {
            downloadListener = new CacheDownloadListener();
        }
        downloadTask = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(downloadListener)
                .addFinishListener(DownloadFinishListener.create(this));
        downloadTask.start();
    }

    public void pause() {
        // Cleared at once, so start may run again before the library's finish callback arrives.
        running = false;
        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    public String getPath() {
        return path;
    }
}
