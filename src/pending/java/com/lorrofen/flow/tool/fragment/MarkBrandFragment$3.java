/*
 * Tracks the font download: progress drives the loading dialog as a percentage, and completion or
 * error both dismiss the dialog; only completion then opens brand search.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.tool.activity.AddBrandSearchActivity;
import com.lorrofen.flow.tool.download.SimpleDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;

final class MarkBrandFragment$3 extends SimpleDownloadListener {
    final MarkBrandFragment fragment;

    MarkBrandFragment$3(MarkBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (this.fragment.loadingDialog != null) {
            // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
            // 2048 = 25.
            this.fragment.loadingDialog.setProgress((soFarBytes * 100) / totalBytes);
        }
    }

    @Override
    public final void completed(BaseDownloadTask task) {
        MarkBrandFragment.access$6500(this.fragment);
        AddBrandSearchActivity.start(this.fragment.getActivity());
    }

    @Override
    public final void error(BaseDownloadTask task, Throwable e) {
        MarkBrandFragment.access$6500(this.fragment);
    }
}
