package com.lorrofen.flow.live.mvp.manager;

import com.google.gson.Gson;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.live.entity.RemoteExtensionKeys;
import com.lorrofen.flow.data.model.live.entity.RemoteExtensionKeys.ChatRoomModel;
import com.lorrofen.flow.data.model.live.entity.SendMessageInfo;
import com.lorrofen.flow.data.model.live.immessage.IMPushCountNoticeData;
import com.lorrofen.flow.data.model.live.immessage.IMPushEndLiveData;
import com.lorrofen.flow.data.model.live.immessage.IMPushMuteData;
import com.lorrofen.flow.data.model.live.immessage.IMPushNoticeData;
import com.lorrofen.flow.data.model.live.immessage.IMPushNoticeIconLiveData;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.ValueCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room's NIM chat room: entering and leaving it, delivering its messages to one listener,
 * sending chat messages with the sender's data in the remote extension, and reading the room's
 * pushes (custom messages whose remote extension holds the ChatRoomModel code under "type" and its
 * data under "content").
 */
public class LiveMessageManager {

    private static final LiveMessageManager INSTANCE = new LiveMessageManager();

    private String roomId;
    private boolean entered;
    private ValueCallback<ChatRoomMessage> messageListener;

    private final Observer<List<ChatRoomMessage>> incomingObserver = messages -> {
        if (messageListener == null || messages == null) {
            return;
        }
        for (ChatRoomMessage message : messages) {
            if (message.getSessionId() != null && message.getSessionId().equals(roomId)) {
                messageListener.call(message);
            }
        }
    };

    private LiveMessageManager() {
    }

    public static LiveMessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Enters the room's chat room. The callback gets whether this was a re-entry into a room
     * already entered; it runs once the attempt ends, also when it failed, so the room can still
     * be watched without chat.
     */
    public void enterChatRoom(long roomId, ValueCallback<Boolean> callback) {
        final String chatRoomId = String.valueOf(roomId);
        final boolean isRefresh = entered && chatRoomId.equals(this.roomId);
        this.roomId = chatRoomId;
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(chatRoomId))
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        entered = true;
                        callback.call(isRefresh);
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.call(isRefresh);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.call(isRefresh);
                    }
                });
    }

    /**
     * Starts delivering the entered room's messages to the message listener.
     */
    public void notifyEnter(long roomId) {
        this.roomId = String.valueOf(roomId);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingObserver, true);
    }

    public void setMessageListener(ValueCallback<ChatRoomMessage> messageListener) {
        this.messageListener = messageListener;
    }

    public void sendMessage(SendMessageInfo info) {
        if (roomId == null) {
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, info.getMessageText());
        Map<String, Object> extension = new HashMap<>();
        UserInfoDataEntity user = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
        extension.put(RemoteExtensionKeys.KEY_SEND_MESSAGE_USER_ID, info.getSendMessageUserId());
        extension.put(RemoteExtensionKeys.KEY_SEND_MESSAGE_NICKNAME, info.getNickName());
        extension.put(RemoteExtensionKeys.KEY_SEND_MESSAGE_AVATAR, info.getAvatarObjectKey());
        extension.put(RemoteExtensionKeys.KEY_ANCHOR_FLAG, info.isAnchorFlag());
        extension.put(RemoteExtensionKeys.KEY_SEND_MESSAGE_VIP_USER, user != null && user.getVipFlag() == 1);
        message.setRemoteExtension(extension);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
    }

    public boolean isLikeMessage(ChatRoomMessage message) {
        return getChatRoomModel(message) == ChatRoomModel.PushLikeEffectType;
    }

    /**
     * A message the server marked as forbidden: it is not shown, the anchor's input bar hides.
     */
    public boolean isHideBottomMessage(ChatRoomMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        return extension != null && Boolean.TRUE.equals(extension.get(RemoteExtensionKeys.KEY_MARK_FORBIDDEN_MESSAGE));
    }

    public boolean isDisconnectMessage(ChatRoomMessage message) {
        return getChatRoomModel(message) == ChatRoomModel.PushAnchorNetworkPoor;
    }

    public boolean isRoomClosedMessage(ChatRoomMessage message) {
        return message.getMsgType() == MsgTypeEnum.notification
                && message.getAttachment() instanceof ChatRoomNotificationAttachment
                && ((ChatRoomNotificationAttachment) message.getAttachment()).getType() == NotificationType.ChatRoomClose;
    }

    /**
     * The push code of a custom message, or null for other messages and unknown codes.
     */
    public ChatRoomModel getChatRoomModel(ChatRoomMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        if (message.getMsgType() != MsgTypeEnum.custom || extension == null) {
            return null;
        }
        Object type = extension.get(RemoteExtensionKeys.KEY_CUSTOMER_MESSAGE_TYPE);
        if (type instanceof Number) {
            return ChatRoomModel.get(((Number) type).intValue());
        }
        if (type instanceof String) {
            try {
                return ChatRoomModel.get(Integer.parseInt((String) type));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A text message as the sender's chat line, a known push with its data; null otherwise.
     */
    public SendMessageInfo parseMessage(ChatRoomMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension == null) {
            extension = new HashMap<>();
        }
        if (message.getMsgType() == MsgTypeEnum.text) {
            SendMessageInfo info = new SendMessageInfo(message.getContent(),
                    asString(extension.get(RemoteExtensionKeys.KEY_SEND_MESSAGE_NICKNAME)),
                    asString(extension.get(RemoteExtensionKeys.KEY_SEND_MESSAGE_AVATAR)),
                    Boolean.TRUE.equals(extension.get(RemoteExtensionKeys.KEY_ANCHOR_FLAG)));
            Object userId = extension.get(RemoteExtensionKeys.KEY_SEND_MESSAGE_USER_ID);
            if (userId instanceof Number) {
                info.setSendMessageUserId(((Number) userId).longValue());
            }
            return info;
        }
        ChatRoomModel model = getChatRoomModel(message);
        if (model == null) {
            return null;
        }
        String content = contentJson(extension.get(RemoteExtensionKeys.KEY_CUSTOMER_MESSAGE_CONTENT));
        Gson gson = JsonUtils.getPlainGson();
        SendMessageInfo info = new SendMessageInfo("", null, null, false);
        if (model == ChatRoomModel.PushNoticeType) {
            IMPushNoticeData data = gson.fromJson(content, IMPushNoticeData.class);
            if (data != null) {
                info.setMessageText(joinNotice(data.getUserName(), data.getDesc()));
            }
        } else if (model == ChatRoomModel.PushNoticeIconLive) {
            IMPushNoticeIconLiveData data = gson.fromJson(content, IMPushNoticeIconLiveData.class);
            if (data != null) {
                info.setMessageText(joinNotice(data.getUserName(), data.getDesc()));
            }
        } else if (model == ChatRoomModel.PushCountType) {
            IMPushCountNoticeData data = gson.fromJson(content, IMPushCountNoticeData.class);
            if (data != null) {
                SendMessageInfo.PushCountData countData = new SendMessageInfo.PushCountData();
                countData.setSrc(data.getSrc());
                if (RemoteExtensionKeys.KEY_LIKE_TYPE_SRC.equals(data.getSrc())) {
                    countData.setLikeCount(data.getCount());
                } else if (RemoteExtensionKeys.KEY_ONLINE_TYPE_SRC.equals(data.getSrc())) {
                    countData.setOnlineCount(data.getCount());
                }
                info.setPushCountData(countData);
            }
        } else if (model == ChatRoomModel.PushEndLive) {
            IMPushEndLiveData data = gson.fromJson(content, IMPushEndLiveData.class);
            if (data != null) {
                info.setViewCount(data.getViewCount());
            }
        } else if (model == ChatRoomModel.PushMuteType) {
            IMPushMuteData data = gson.fromJson(content, IMPushMuteData.class);
            if (data != null) {
                info.setMutedUserId(data.getUserId());
            }
        }
        return info;
    }

    /**
     * Stops the delivery and leaves the chat room.
     */
    public void release() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingObserver, false);
        if (roomId != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        }
        messageListener = null;
        roomId = null;
        entered = false;
    }

    private static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static String contentJson(Object content) {
        if (content == null) {
            return null;
        }
        return content instanceof String ? (String) content : JsonUtils.getPlainGson().toJson(content);
    }

    private static String joinNotice(String userName, String desc) {
        return (userName == null ? "" : userName + " ") + (desc == null ? "" : desc);
    }
}
