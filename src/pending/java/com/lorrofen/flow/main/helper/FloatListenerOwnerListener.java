package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.listener.Callback2;

/**
 * Callback2 adapter forwarding each Float value to FeedPublishHelper.onProgressChanged on the
 * captured helper.
 */
final class FloatListenerOwnerListener implements Callback2 {
    private final FeedPublishHelper helper;

    private FloatListenerOwnerListener(FeedPublishHelper helper) {
        this.helper = helper;
    }

    public static Callback2 create(FeedPublishHelper helper) {
        return new FloatListenerOwnerListener(helper);
    }

    @Override
    public void call(Object value) {
        // A null value passes through as a null Float; only a non-Float value fails the cast.
        this.helper.onProgressChanged((Float) value);
    }
}
