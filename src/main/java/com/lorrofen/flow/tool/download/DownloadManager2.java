/*
 * Keeps one DownloadTask per normalized URL key and hands it out again as long as the target path
 * stays the same.
 */
package com.lorrofen.flow.tool.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager2 {

    private final Map<String, DownloadTask> tasks = new HashMap<>();
    private final List<BaseDownloadTask> activeTasks = new ArrayList<>();
    private final List<String> taskUrls = new ArrayList<>();

    /**
     * Sets up FileDownloader with the application context, not the passed context, before any task
     * is created.
     */
    public DownloadManager2(Context context) {
        FileDownloader.setup(context.getApplicationContext());
    }

    public DownloadTask createTask(String url, String path) {
        String key = keyOf(url);
        DownloadTask task = tasks.get(key);
        // A task is reused only when both the key and the path match. A different path replaces
        // the stored task, and the replaced one is not released.
        if (task == null || !TextUtils.equals(task.getPath(), path)) {
            task = new DownloadTask(url, path);
        }
        tasks.put(key, task);

        return task;
    }

    public DownloadTask getTask(String url) {
        // Looks up by the same normalized key that createTask stores tasks under.
        return ObjectUtils.isEmpty2(url) ? null : tasks.get(keyOf(url));
    }

    private static String keyOf(String url) {
        Uri uri = Uri.parse(url);
        // Scheme, port, query and fragment are dropped, so an https address with a query string
        // maps to the same key as its plain http form without the query.
        return new StringBuilder("http://").append(uri.getHost()).append(uri.getPath()).toString();
    }
}
