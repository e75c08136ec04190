/*
 * Receives JPush broadcasts and passes both shown notifications and custom messages to
 * JpushNotifier.handlePush as an int id plus the push's extras string. Intents without extras or
 * an action, and every other JPush action, are ignored.
 */
package com.lorrofen.flow.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This guard ensures that the bundle and action read below are non-null, so no further
        // null checks follow.
        if (isInvalidIntent(intent)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        if (isNotificationAction(action)) {
            int id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            JpushNotifier.getInstance().handlePush(id, bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (isMessageAction(action)) {
            // Custom messages carry no notification id, so the intent's hash code is used as the
            // id instead.
            JpushNotifier.getInstance().handlePush(intent.hashCode(), bundle.getString(JPushInterface.EXTRA_EXTRA));
        }
    }

    private boolean isInvalidIntent(Intent intent) {
        return intent == null || intent.getExtras() == null || TextUtils.isEmpty(intent.getAction());
    }

    private boolean isMessageAction(String action) {
        return JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action);
    }

    private boolean isNotificationAction(String action) {
        return JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action);
    }
}
