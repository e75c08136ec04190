package com.lorrofen.flow.jpush;

import android.text.TextUtils;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.push.notification.PushNotifier;

/**
 * Turns a JPush notification or custom message into the app's own notification: the payload JPush
 * carries in its extra is shown through PushNotifier, so a tap opens the linked screen like any
 * other push.
 */
public class JpushNotifier {

    private static final JpushNotifier INSTANCE = new JpushNotifier();

    private JpushNotifier() {
    }

    public static JpushNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * @param id    JPush notification id, or the intent hash code for a custom message; PushNotifier
     *              posts under its own id, so it is not needed to show the payload
     * @param extra the JSON payload of the push
     */
    public void handlePush(int id, String extra) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        PushNotifier.getInstance().showNotification(ContextHolder.getContext(), extra);
    }
}
