/*
 * Finishes a local save once the loader reports the file: post-processes it, shows a toast, closes
 * the subscriber's dialog and records the download and share step.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.utils.UserUtils;

class SaveLocalSuccessCallback extends LoadCallback.DefaultLoadCallback {
    final SaveLocalSubscriber subscriber;

    SaveLocalSuccessCallback(SaveLocalSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void success(String url) {
        // Brand tags and a non-empty path take the brand-tag route inline; otherwise, including an
        // empty path, the watermark route is posted off this call. Both get the inverse of
        // takeOutWatermark.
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
