package com.lorrofen.flow.userprofile.helper;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.event.ChatPersonLetterCountEvent;
import com.lorrofen.flow.data.model.im.type.IMNotificationType;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.AppIMNotifyType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.log.FlowLogger;
import com.lorrofen.flow.utils.ImNotificationParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat pages' access to the NIM message service: building the P2P messages (the remote
 * extension carries the sender as ChatIMFullData fields, the local extension the other user, as the
 * session list reads them), sending, storing and querying them, and the observers whose events go
 * to the one listener each page sets.
 */
public class ChatMessageHelper {

    /**
     * Messages per history page.
     */
    private static final int QUERY_LIMIT = 20;
    /**
     * Local-extension flag of a message the server refused (403); it is shown as sent.
     */
    private static final String KEY_FORBIDDEN = "forbidden";
    private static final String KEY_STUDENT_SAY_HI = "studentSayHiMessage";

    private static Callback2<List<IMMessage>> incomingMessageListener;
    private static Callback2<CustomNotification> customNotificationListener;

    private static MsgService msgService() {
        return NIMClient.getService(MsgService.class);
    }

    private static MsgServiceObserve msgServiceObserve() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    //-------------------------------- 观察者

    public static void setChattingAccount2(String account, SessionTypeEnum sessionType) {
        msgService().setChattingAccount(account, sessionType);
    }

    public static void setIncomingMessageListener(Callback2<List<IMMessage>> listener) {
        incomingMessageListener = listener;
    }

    public static void setIncomingMessageObserving(boolean register) {
        msgServiceObserve().observeReceiveMessage(IncomingMessageObserver.create(), register);
    }

    static void onIncomingMessages(List<IMMessage> messages) {
        if (incomingMessageListener != null) {
            incomingMessageListener.call(messages);
        }
    }

    /**
     * One listener at a time: setting it replaces the one set before.
     */
    public static void setCustomNotificationListener(Callback2<CustomNotification> listener) {
        customNotificationListener = listener;
    }

    public static void setCustomNotificationObserving(boolean register) {
        msgServiceObserve().observeCustomNotification(CustomNotificationObserver.create(), register);
    }

    static void onCustomNotification(CustomNotification notification) {
        if (customNotificationListener != null) {
            customNotificationListener.call(notification);
        }
    }

    /**
     * The app-wide observers: new messages, session and read-receipt changes refresh the letter
     * count; an unliked match's notification clears that chat.
     */
    public static void setMessageObserving(boolean register) {
        msgServiceObserve().observeCustomNotification(AppCustomNotificationObserver.create(), register);
        msgServiceObserve().observeReceiveMessage(AppMessageObserver.create(), register);
        msgServiceObserve().observeRecentContact(RecentContactObserver.create(), register);
        msgServiceObserve().observeMessageReceipt(MessageReceiptObserver.create(), register);
    }

    static void onAppCustomNotification(CustomNotification notification) {
        if (ImNotificationParser.parseNotifyType(notification.getContent()) == AppIMNotifyType.DELETE_BOTH_LIKE_MATCH_TIP) {
            String attachTarget = ImNotificationParser.parseAttachTarget(notification.getContent());
            if (!TextUtils.isEmpty(attachTarget)) {
                clearChattingHistory2(attachTarget, SessionTypeEnum.P2P);
            }
        }
    }

    static void onAppMessages(List<IMMessage> messages) {
        postLetterCount();
    }

    static void onRecentContacts(List<RecentContact> contacts) {
        postLetterCount();
    }

    static void onMessageReceipts(List<MessageReceipt> receipts) {
        postLetterCount();
    }

    /**
     * The served SDK has no broadcast observer, so nothing registers this; a broadcast is only
     * logged.
     */
    static void onBroadcastMessage(BroadcastMessage message) {
        FlowLogger.chatLogger.log("Chat", "收到广播消息:%s", message);
    }

    private static void postLetterCount() {
        ChatPersonLetterCountEvent event = new ChatPersonLetterCountEvent();
        event.mIsTrue = msgService().getTotalUnreadCount() > 0;
        EventBus.getDefault().post(event);
    }

    //-------------------------------- 创建消息

    public static IMMessage createSayHiMessage(boolean sayHiMessage, String content, String remoteImId, UserInfoDataEntity targetUserInfo) {
        IMMessage message = MessageBuilder.createTextMessage(remoteImId, SessionTypeEnum.P2P, content);
        setUserExtensions(message, targetUserInfo);
        if (sayHiMessage) {
            Map<String, Object> extension = message.getRemoteExtension();
            extension.put(KEY_STUDENT_SAY_HI, true);
            message.setRemoteExtension(extension);
        }
        return message;
    }

    public static IMMessage createWelcomeMessage(String remoteImId, UserInfoDataEntity targetUserInfo) {
        return createSayHiMessage(false, ResourceUtils.getString(R.string.text_student_say_hi_tip), remoteImId, targetUserInfo);
    }

    public static IMMessage createTipMessage(String content, String sessionId, UserInfoDataEntity targetUserInfo) {
        IMMessage message = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P);
        message.setContent(content);
        setUserExtensions(message, targetUserInfo);
        return message;
    }

    /**
     * The remote extension names the sender (the signed-in user), the local one the other user.
     */
    private static void setUserExtensions(IMMessage message, UserInfoDataEntity targetUserInfo) {
        message.setRemoteExtension(toExtension(FlowApplication.getUserInfoDataProvider().getUserInfoData()));
        message.setLocalExtension(toExtension(targetUserInfo));
    }

    private static Map<String, Object> toExtension(UserInfoDataEntity user) {
        Map<String, Object> extension = new HashMap<>();
        if (user != null) {
            extension.put("userId", user.getUserId());
            extension.put("nickName", user.getNickName());
            extension.put("avatar", user.getAvatarPath());
            extension.put("vipLv", user.isVipUser() ? 1 : 0);
        }
        return extension;
    }

    public static CustomNotification createBlacklistChangeNotification(String remoteImId) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(remoteImId);
        notification.setSessionType(SessionTypeEnum.P2P);
        try {
            notification.setContent(new JSONObject().put("type", IMNotificationType.NOTIFICATION_BLACK_LIST_CHANGE.getValue()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notification;
    }

    //-------------------------------- 发送、存储、查询

    public static void sendCheckedMessage(IMMessage message, RequestCallbackWrapper<Void> callback) {
        msgService().sendMessage(message, false).setCallback(callback);
    }

    public static void sendCustomNotification2(CustomNotification notification) {
        msgService().sendCustomNotification(notification);
    }

    /**
     * Stored with notify on, so the open chat and the session list see it.
     */
    public static void saveMessageToLocal2(IMMessage message) {
        msgService().saveMessageToLocal(message, true);
    }

    public static void saveMessageToLocalSilently(IMMessage message) {
        msgService().saveMessageToLocal(message, false);
    }

    public static void deleteChattingHistory2(IMMessage message) {
        msgService().deleteChattingHistory(message);
    }

    public static void clearChattingHistory2(String account, SessionTypeEnum sessionType) {
        msgService().clearChattingHistory(account, sessionType);
    }

    /**
     * One page of local history from the anchor in the given direction, oldest first.
     */
    public static void queryMessageList(IMMessage anchor, QueryDirectionEnum direction, final Callback2<List<IMMessage>> callback) {
        msgService().queryMessageListEx(anchor, direction, QUERY_LIMIT, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                callback.call(result);
            }
        });
    }

    /**
     * The recent session with this account, or null when there is none.
     */
    public static RecentContact getSession(String sessionId) {
        List<RecentContact> contacts = msgService().queryRecentContactsBlock();
        if (contacts != null) {
            for (RecentContact contact : contacts) {
                if (TextUtils.equals(sessionId, contact.getContactId())) {
                    return contact;
                }
            }
        }
        return null;
    }

    public static void updateSession(RecentContact session) {
        if (session != null) {
            msgService().updateRecent(session);
        }
    }

    //-------------------------------- 消息标记

    public static void markMessageAsForbidden(IMMessage message) {
        Map<String, Object> extension = message.getLocalExtension() == null ? new HashMap<String, Object>() : message.getLocalExtension();
        extension.put(KEY_FORBIDDEN, true);
        message.setLocalExtension(extension);
        msgService().updateIMMessage(message);
    }

    public static boolean isForbiddenMessage(IMMessage message) {
        return message.getLocalExtension() != null && Boolean.TRUE.equals(message.getLocalExtension().get(KEY_FORBIDDEN));
    }

    /**
     * The tip under a session row whose last message is a schoolmate's say-hi; null otherwise.
     */
    public static String getStudentTipText(IMMessage message) {
        if (message != null && message.getDirect() == MsgDirectionEnum.In && message.getRemoteExtension() != null
                && Boolean.TRUE.equals(message.getRemoteExtension().get(KEY_STUDENT_SAY_HI))) {
            return ResourceUtils.getString(R.string.text_student_say_hi_tip);
        }
        return null;
    }
}
