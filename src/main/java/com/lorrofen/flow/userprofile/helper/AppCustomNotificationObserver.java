/*
 * Forwards each custom notification event from the NIM SDK to
 * ChatMessageHelper.onAppCustomNotification. create() always returns the same stateless instance.
 */
package com.lorrofen.flow.userprofile.helper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

final class AppCustomNotificationObserver implements Observer {
    private static final AppCustomNotificationObserver instance = new AppCustomNotificationObserver();

    private AppCustomNotificationObserver() {
    }

    public static Observer create() {
        return instance;
    }

    @Override
    public void onEvent(Object data) {
        // The SDK payload must be a CustomNotification, or this cast throws ClassCastException.
        ChatMessageHelper.onAppCustomNotification((CustomNotification) data);
    }
}
