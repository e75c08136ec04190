/*
 * Waits for a download to finish, then frees the task and, if the file reached disk, posts
 * follow-up work built from this listener.
 */
package com.lorrofen.flow.login.fragment;

import android.util.Log;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.liulishuo.filedownloader.BaseDownloadTask;

class OldPerfectInfoFragmentClosure extends CacheDownloadListener {

    final OldPerfectInfoFragment fragment;
    final DownloadTask downloadTask;

    OldPerfectInfoFragmentClosure(OldPerfectInfoFragment fragment, DownloadTask downloadTask) {
        this.fragment = fragment;
        this.downloadTask = downloadTask;
    }

    @Override
    public void completed(BaseDownloadTask task) {
        // The task is released before the file check, so it is freed whether or not the file
        // exists.
        downloadTask.release();
        if (FileUtils2.fileExists(task.getPath())) {
            ThreadUtils2.post(OldPerfectInfoDelayedTask.create(this));
        }
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        // The parent handling runs first; the failure is then only logged and nothing is posted.
        super.error(task, e);
        Log.d("task", "completed: " + e.getMessage());
    }
}
