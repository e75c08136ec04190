/*
 * Listens to an avatar download and refreshes the fragment when it finishes. On completion it
 * releases the DownloadTask it was built with, then checks that the downloaded file exists before
 * posting fragment.loadAvatar through ThreadUtils2. Errors go to the parent listener first and are
 * then logged.
 */
package com.lorrofen.flow.login.fragment;

import android.util.Log;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.liulishuo.filedownloader.BaseDownloadTask;

class PerfectInfoFragmentClosure extends CacheDownloadListener {
    final PerfectInfoFragment fragment;
    final DownloadTask downloadTask;

    PerfectInfoFragmentClosure(PerfectInfoFragment fragment, DownloadTask downloadTask) {
        this.fragment = fragment;
        this.downloadTask = downloadTask;
    }

    @Override
    public void completed(BaseDownloadTask task) {
        // Release comes before the existence check, so the task is released even when no file was
        // written.
        this.downloadTask.release();
        if (FileUtils2.fileExists(task.getPath())) {
            ThreadUtils2.post(() -> fragment.loadAvatar());
        }
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        // The parent handling runs first; the log line only adds the throwable's message, which
        // prints as "null" when the message is absent.
        super.error(task, e);
        Log.d("task", "completed: " + e.getMessage());
    }
}
