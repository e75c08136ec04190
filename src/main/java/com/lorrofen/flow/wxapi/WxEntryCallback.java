package com.lorrofen.flow.wxapi;

import com.lorrofen.flow.listener.Callback2;

/**
 * Holds the WXEntryActivity from create and forwards each value, cast to String, to its
 * openTargetPage.
 */
final class WxEntryCallback implements Callback2 {
    private final WXEntryActivity activityCallback;

    private WxEntryCallback(WXEntryActivity activityCallback) {
        this.activityCallback = activityCallback;
    }

    public static Callback2 create(WXEntryActivity activityCallback) {
        return new WxEntryCallback(activityCallback);
    }

    @Override
    public void call(Object obj) {
        this.activityCallback.openTargetPage((String) obj);
    }
}
