package com.lorrofen.flow.userprofile.notification;

import android.net.Uri;

import com.lorrofen.flow.userprofile.action.UnreadCountManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The push payload of a chat message: the "chat_page" link to the sender under "flowSchema", which
 * OutSideSchemaAgentActivity routes when the receiver taps the push. The sender is the one the
 * message's remote extension names.
 */
public class MessageExtrasBuilder {

    public Map<String, Object> toExtras(IMMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        String schema = new Uri.Builder()
                .scheme("flowlocal")
                .authority("chat_page")
                .appendQueryParameter("user_id", String.valueOf(UnreadCountManager.getUserId(extension)))
                .appendQueryParameter("nick_name", UnreadCountManager.getNickName(extension))
                .appendQueryParameter("avatar", UnreadCountManager.getAvatar(extension))
                .build()
                .toString();
        Map<String, Object> extras = new HashMap<>();
        extras.put("flowSchema", schema);
        return extras;
    }
}
