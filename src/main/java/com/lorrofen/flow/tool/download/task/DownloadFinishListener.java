/*
 * Finish callback attached to each library task. When the library reports the task over, it clears
 * the owning DownloadTask's running flag so that start can run again.
 */
package com.lorrofen.flow.tool.download.task;

import com.liulishuo.filedownloader.BaseDownloadTask;

final class DownloadFinishListener implements BaseDownloadTask.FinishListener {

    private final DownloadTask owner;

    private DownloadFinishListener(DownloadTask owner) {
        this.owner = owner;
    }

    public static BaseDownloadTask.FinishListener create(DownloadTask downloadTask) {
        return new DownloadFinishListener(downloadTask);
    }

    @Override
    public void over(BaseDownloadTask task) {
        owner.running = false;
    }
}
