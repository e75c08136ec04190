/*
 * Reads the JSON content of a custom IM notification, turns its integer "type" into an
 * AppIMNotifyType, and sends each known type to one IMNotifyListener callback. For the
 * delete-both-like type the content is parsed a second time for attachObj.target, and
 * ChatMessageHelper clears the P2P chat history with that account. subscribeNotifyType registers a
 * callback with ChatMessageHelper through a CustomNotificationAction wrapper. notifyFriendType
 * forwards only the two new-friend types. A parse failure is printed and gives null.
 */
package com.lorrofen.flow.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lorrofen.flow.data.model.type.AppIMNotifyType;
import com.lorrofen.flow.listener.IMNotifyListener;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class ImNotificationParser {
    /**
     * 分发消息
     */
    public static void dispatchCustomNotification(IMNotifyListener imNotifyListener, CustomNotification customNotification) {
        // A null notification or listener, or empty content, is logged and dropped before any
        // parsing.
        if (customNotification == null || imNotifyListener == null || TextUtils.isEmpty(customNotification.getContent())) {
            Log.e("TAG", "自定义消息解析数据为空");
            return;
        }
        // A null type from a failed parse matches none of the branches below, so the notification
        // is ignored.
        AppIMNotifyType imNotifyType = parseNotifyType(customNotification.getContent());
        // Each type maps to one fixed callback, whatever its name suggests. FOLLOW_FEED goes to
        // onConnected, NEW_SCHOOL_FEED to onDisconnected and NEW_SUBJECT_DRAW to onReconnecting.
        if (imNotifyType == AppIMNotifyType.FOLLOW_FEED) {
            imNotifyListener.onConnected();
        } else if (AppIMNotifyType.NEW_MESSAGE == imNotifyType) {
            //有新消息，通知红点
            imNotifyListener.onStatusChanged(true);
        } else if (imNotifyType == AppIMNotifyType.NEW_SCHOOL_FRIEND || imNotifyType == AppIMNotifyType.NEW_CONTACT_FRIEND) {
            //有新小伙伴了,通知弹窗提示
            imNotifyListener.onNotify(imNotifyType);
        } else if (imNotifyType == AppIMNotifyType.NEW_SCHOOL_FEED) {
            imNotifyListener.onDisconnected();
        } else if (imNotifyType == AppIMNotifyType.NEW_SUBJECT_DRAW) {
            imNotifyListener.onReconnecting();
        } else if (imNotifyType == AppIMNotifyType.DELETE_BOTH_LIKE_MATCH_TIP) {
            //两边都解除喜欢关系后，清空与对方的聊天记录
            String attachTarget = parseAttachTarget(customNotification.getContent());
            // isEmpty covers both the null from a parse failure and an empty target, so neither
            // clears any history.
            if (!TextUtils.isEmpty(attachTarget)) {
                ChatMessageHelper.clearChattingHistory2(attachTarget, SessionTypeEnum.P2P);
            }
        }
    }

    /**
     * 解析通知类型
     */
    public static AppIMNotifyType parseNotifyType(String customNatification) {
        try {
            JSONObject jsonObject = new JSONObject(customNatification);
            // A missing or non-integer "type" throws JSONException and the method returns null.
            // What get returns for an unlisted code depends on AppIMNotifyType.
            return AppIMNotifyType.get(jsonObject.getInt("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析attachObj中的target
     */
    public static String parseAttachTarget(String customNatification) {
        try {
            JSONObject jsonObject = new JSONObject(customNatification);
            // With org.json, getJSONObject throws JSONException when attachObj is missing, and
            // getString does the same when target is missing. Both lead to the null return below.
            JSONObject jsonObject1 = jsonObject.getJSONObject("attachObj");
            return jsonObject1 == null ? "" : jsonObject1.getString("target");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 订阅新好友类型的自定义通知
     */
    public static void subscribeNotifyType(final Action1<AppIMNotifyType> imNotifyTypeListener) {
        // The caller's callback is wrapped in CustomNotificationAction before being handed to
        // ChatMessageHelper.
        ChatMessageHelper.setCustomNotificationListener(CustomNotificationAction.of(imNotifyTypeListener));
    }

    //只转发新校友和新通讯录好友的通知
    static void notifyFriendType(Action1<AppIMNotifyType> imNotifyTypeListener, CustomNotification customNotification) {
        // Every type except the two new-friend types is dropped here, including null.
        AppIMNotifyType imNotifyType = parseNotifyType(customNotification.getContent());
        if (imNotifyType == AppIMNotifyType.NEW_SCHOOL_FRIEND || imNotifyType == AppIMNotifyType.NEW_CONTACT_FRIEND) {
            imNotifyTypeListener.call(imNotifyType);
        }
    }
}
