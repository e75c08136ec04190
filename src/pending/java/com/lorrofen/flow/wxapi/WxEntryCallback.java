package com.lorrofen.flow.wxapi;

import com.lorrofen.flow.listener.Callback2;

/**
 * Holds the WXEntryActivity$1 from create and forwards each value, cast to String, to its
 * access$9600.
 */
final class WxEntryCallback implements Callback2 {
    private final WXEntryActivity$1 activityCallback;

    private WxEntryCallback(WXEntryActivity$1 activityCallback) {
        this.activityCallback = activityCallback;
    }

    public static Callback2 create(WXEntryActivity$1 activityCallback) {
        return new WxEntryCallback(activityCallback);
    }

    @Override
    public void call(Object obj) {
        WXEntryActivity$1.access$9600(this.activityCallback, (String) obj);
    }
}
