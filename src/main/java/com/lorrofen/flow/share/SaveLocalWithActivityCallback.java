/*
 * Completes a save started by SaveLocalWithActivitySubscriber, with the same steps as
 * SaveLocalSuccessCallback: post-process the saved file, toast, dismiss the subscriber's dialog,
 * then record the download and report share step "7".
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.utils.UserUtils;

class SaveLocalWithActivityCallback extends LoadCallback.DefaultLoadCallback {
    final SaveLocalWithActivitySubscriber subscriber;

    SaveLocalWithActivityCallback(SaveLocalWithActivitySubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void success(String url) {
        // The brand-tag removal runs on the calling thread only with tags and a non-empty path;
        // every other case, an empty path included, posts watermark removal via ThreadUtils2.
        if (ObjectUtils.isNotEmpty(subscriber.outer.shareHelper.getBrandTags()) && ObjectUtils.isNotEmpty(url)) {
            UserUtils.removeBrandTagImage(url, subscriber.outer.shareHelper.getBrandTags(), subscriber.outer.shareHelper.getUserId(), !subscriber.outer.takeOutWatermark);
        } else {
            ThreadUtils2.post(() -> UserUtils.removeWatermarkFile(url, subscriber.outer.shareHelper.getUserId(), !subscriber.outer.takeOutWatermark));
        }
        ToastUtils.show(R.string.text_save_success);
        subscriber.dialog.dismiss();
        subscriber.outer.recordDownload();
        subscriber.outer.trackShareStep("7");

    }
}
