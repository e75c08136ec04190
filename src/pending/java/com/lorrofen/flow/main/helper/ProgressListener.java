package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.listener.Callback2;

/**
 * Callback2 adapter forwarding each Float value to FeedPublishHelper.onSendProgressChanged on the
 * captured helper.
 */
final class ProgressListener implements Callback2 {
    private final FeedPublishHelper helper;

    private ProgressListener(FeedPublishHelper helper) {
        this.helper = helper;
    }

    public static Callback2 create(FeedPublishHelper helper) {
        return new ProgressListener(helper);
    }

    @Override
    public void call(Object value) {
        // It has the same shape as FloatListenerOwnerListener; only the target differs,
        // onSendProgressChanged instead of onProgressChanged.
        this.helper.onSendProgressChanged((Float) value);
    }
}
