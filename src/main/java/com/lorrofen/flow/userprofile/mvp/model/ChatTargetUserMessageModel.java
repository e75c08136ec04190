/*
 * Chat page entry of type CHAT_TARGET_USER_MESSAGE that holds one IM message, fixed in the
 * constructor with no setter.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatTargetUserMessageModel extends ChatPageMessageModel{

    private IMMessage message;

    public IMMessage getMessage() {
        return message;
    }

    public ChatTargetUserMessageModel(IMMessage message) {
        super(ChatPageMessageType.CHAT_TARGET_USER_MESSAGE);
        this.message = message;
    }

}
