/*
 * Chat page entry of type CHAT_MESSAGE_WITH_IMAGE that holds an IM message with its
 * ChatCustomAttachment data. The two references are set once in the constructor, and the getters
 * return them unchanged. The type tag comes from the super call rather than from the caller.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.userprofile.data.ChatCustomAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatMessageWithImageModel extends ChatPageMessageModel {

    private IMMessage message;

    private ChatCustomAttachment.ChatAttachmentData chatAttachmentData;

    public IMMessage getMessage() {
        return message;
    }

    public ChatCustomAttachment.ChatAttachmentData getChatAttachmentData() {
        return chatAttachmentData;
    }

    public ChatMessageWithImageModel(IMMessage message, ChatCustomAttachment.ChatAttachmentData chatAttachmentData) {
        super(ChatPageMessageType.CHAT_MESSAGE_WITH_IMAGE);
        this.message = message;
        this.chatAttachmentData = chatAttachmentData;
    }

}
