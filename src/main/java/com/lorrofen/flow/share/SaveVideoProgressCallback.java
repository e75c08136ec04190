package com.lorrofen.flow.share;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.LoadingDialog2;
import com.lorrofen.flow.download2.LoadCallback;

/**
 * Shows video download progress and finishes the save with a media scan so the file shows up in
 * the gallery.
 */
class SaveVideoProgressCallback extends LoadCallback.EmptyLoadCallback {
    private final LoadingDialog2 progressDialog;
    private final SaveVideoSubscriber.ShareControllerSubscriber subscriber;

    SaveVideoProgressCallback(SaveVideoSubscriber.ShareControllerSubscriber subscriber, LoadingDialog2 progressDialog) {
        this.subscriber = subscriber;
        this.progressDialog = progressDialog;
    }

    @Override
    public void success(String result, String type) {
        // Forces the bar to full, since the last progress report may have been below 100.
        progressDialog.setProgress(100);
        subscriber.outer.trackShareStep("7");
        ToastUtils.show(ResourceUtils.getString(R.string.text_save_success));
        ThreadUtils2.post(() -> FileUtils2.scanMedia(result));
        progressDialog.dismiss();
    }

    @Override
    public void progress(int n1, int n2) {
        // Percent from bytes done and total, e.g. 512 of 2048 gives 25; a total of 0 leaves the
        // bar as it is, and the product is taken in long so large files stay in range.
        if (n2 == 0) {
            return;
        }
        progressDialog.setProgress((int) (100L * n1 / n2));
    }

    @Override
    public void fail() {
        progressDialog.dismiss();
    }
}
