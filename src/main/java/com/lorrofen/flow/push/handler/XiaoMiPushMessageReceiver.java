/*
 * Handles Xiaomi push callbacks through NetEase's mixpush receiver. Pass-through messages are
 * turned into notifications by PushNotifier on a background thread. A click lowers the launcher
 * badge for that notification's notify id. Arrivals are only logged, and register results are read
 * but trigger no action.
 */
package com.lorrofen.flow.push.handler;

import android.content.Context;
import android.util.Log;

import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.launcherbadge.BadgeManager;
import com.lorrofen.flow.push.notification.PushNotifier;
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

public class XiaoMiPushMessageReceiver extends MiPushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.e("MiPush", "接收透传的消息：" + message.getContent());
        // Builds and shows the notification off the receiver's callback thread, using the raw
        // message content.
        ThreadUtils.runInBackground(() -> PushNotifier.getInstance().showNotification(context, message.getContent()));
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e("MiPush", "通知栏点击");
        BadgeManager.INSTANCE.reduceBadgeNumber(message.getNotifyId());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e("MiPush", "推送通知栏消息到达");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        if ("register".equals(command)) {
            List<String> arguments = message.getCommandArguments();
            // Takes the first command argument, or null when the list is null or empty.
            String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
            if (message.getResultCode() == 0L) {
            }
        }

    }
}
