/*
 * Listens for the IM SDK's custom-notification broadcast. When the notification's content parses
 * as DELETE_BOTH_LIKE_MATCH_TIP, it clears the P2P chat history with the account named in that
 * content. Other actions, a missing notification extra, other notify types and an empty target are
 * all ignored.
 */
package com.lorrofen.flow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorrofen.flow.data.model.type.AppIMNotifyType;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.lorrofen.flow.utils.ImNotificationParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class CustomNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The expected action is prefixed with this app's package name, so broadcasts meant for
        // another package's copy of the SDK do not match.
        String receiveAction = context.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION";
        if (receiveAction.equals(action)) {
            // The extra must be a CustomNotification or the cast throws; a missing extra gives
            // null and is handled below.
            CustomNotification notification = (CustomNotification) intent
                    .getSerializableExtra("com.netease.nim.EXTRA.BROADCAST_MSG");
            if (notification == null) {
                return;
            }

            AppIMNotifyType appIMNotifyType = ImNotificationParser.parseNotifyType(notification.getContent());
            if (appIMNotifyType == AppIMNotifyType.DELETE_BOTH_LIKE_MATCH_TIP) {
                String attachTarget = ImNotificationParser.parseAttachTarget(notification.getContent());
                // An empty target names no session, so nothing is cleared.
                if (!TextUtils.isEmpty(attachTarget)) {
                    ChatMessageHelper.clearChattingHistory2(attachTarget, SessionTypeEnum.P2P);
                }
            }
        }
    }
}
