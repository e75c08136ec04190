/*
 * Sends each custom notification event from the SDK on to ChatMessageHelper.onCustomNotification.
 * create() always returns one shared instance.
 */
package com.lorrofen.flow.userprofile.helper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

final class CustomNotificationObserver implements Observer {
    private static final CustomNotificationObserver instance = new CustomNotificationObserver();

    private CustomNotificationObserver() {
    }

    public static Observer create() {
        return instance;
    }

    @Override
    public void onEvent(Object data) {
        // The SDK payload must be a CustomNotification, or the cast throws.
        ChatMessageHelper.onCustomNotification((CustomNotification) data);
    }
}
