/*
 * Receives the broadcasts fired by PushNotifier's notification intents and acts on the message
 * they carry. A tap (action 10001) opens the message's flow schema through the push handler and
 * lowers the launcher badge for that notification id. A dismissal (action 10002) clears the badge.
 */
package com.lorrofen.flow.push.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.flow.ioc.FlowRuntime;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.launcherbadge.BadgeManager;
import com.lorrofen.flow.push.notification.PushNotifier;
import com.lorrofen.flow.push.data.PushData;

public class CustomNotificationBroadcast extends BroadcastReceiver {
    public CustomNotificationBroadcast() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras default to action -1, which matches neither branch, and to notification
        // id 0; dismissal intents carry no id.
        this.handleAction(context, intent.getStringExtra("MSG"), intent.getIntExtra("ACTION", -1), intent.getIntExtra("NOTIFICATION_ID", 0));
    }

    private void handleAction(Context context, String msg, int action, int notificationId) {
        PushData pushData = PushNotifier.getInstance().parsePushData(msg);
        if (pushData == null) {
            pushData = JsonUtils.getPlainGson().fromJson(msg, PushData.class);
        }

        if (TextUtils.isEmpty(pushData.getPushId())) {
            pushData.setPushId("invalid_push_id");
        }

        if (action == 10001) {
            FlowRuntime.getPushHandler().pushSchemaJump(context, pushData.getFlowSchema(), pushData.getPushId());
            BadgeManager.INSTANCE.reduceBadgeNumber(notificationId);
        } else if (action == 10002) {
            BadgeManager.INSTANCE.clearBadgeNumber();
        }

    }
}
