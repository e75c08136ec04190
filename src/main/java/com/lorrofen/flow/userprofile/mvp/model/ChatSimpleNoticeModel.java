/*
 * Chat page entry of type CHAT_SIMPLE_NOTICE that wraps a single IM message, set once at
 * construction.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatSimpleNoticeModel extends ChatPageMessageModel {

    private IMMessage message;

    public IMMessage getMessage() {
        return message;
    }

    public ChatSimpleNoticeModel(IMMessage message) {
        super(ChatPageMessageType.CHAT_SIMPLE_NOTICE);
        this.message = message;
    }

}
