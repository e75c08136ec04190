package com.lorrofen.flow.userprofile.action;

import com.google.gson.JsonParseException;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.im.data.ChatMediaData;
import com.lorrofen.flow.data.model.userprofile.request.TodayReduceUnreadCountRequest;

import java.util.Map;

/**
 * Reads the sender carried in a chat message's extension (the fields of ChatIMFullData: userId,
 * nickName, avatar, and body for media), and tells the server when unread chats are read.
 */
public class UnreadCountManager {

    public static long getUserId(Map<String, Object> extension) {
        Object value = extension == null ? null : extension.get("userId");
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String getNickName(Map<String, Object> extension) {
        return getString(extension, "nickName");
    }

    public static String getAvatar(Map<String, Object> extension) {
        return getString(extension, "avatar");
    }

    /**
     * Level 1 is a member, as on UserInfoDataEntity.isVipUser.
     */
    public static boolean isVipUser(Map<String, Object> extension) {
        Object value = extension == null ? null : extension.get("vipLv");
        return value instanceof Number ? ((Number) value).intValue() == 1 : "1".equals(String.valueOf(value));
    }

    /**
     * Null when the message carries no media or it can't be read.
     */
    public static ChatMediaData parseChatMediaData(Map<String, Object> extension) {
        Object body = extension == null ? null : extension.get("body");
        if (body == null) {
            return null;
        }
        try {
            String json = body instanceof String ? (String) body : JsonUtils.getPlainGson().toJson(body);
            return JsonUtils.getPlainGson().fromJson(json, ChatMediaData.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The chats of one folded stranger were read.
     */
    public static void notifyTodayReduceUnreadCount(long userId) {
        FlowApplication.getHttpManager().getUserService()
                .notifyServerTodayReduceUnreadCount(new CommonPostBody(new TodayReduceUnreadCountRequest(userId)))
                .enqueue(new SilentCallback());
    }

    public static void clearAllUnreadCount() {
        FlowApplication.getHttpManager().getUserService()
                .notifyServerClearAllUnreadCount(new CommonPostBody(new SimpleRequest()))
                .enqueue(new SilentCallback());
    }

    private static String getString(Map<String, Object> extension, String key) {
        Object value = extension == null ? null : extension.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static class SilentCallback extends ResponseCallback<CommonResponse> {

        SilentCallback() {
            super(false);
        }

        @Override
        public void success(CommonResponse response) {
        }
    }
}
