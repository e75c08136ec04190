/*
 * Chat page entry of type CHAT_LOOK_FRIEND_LIKE that carries an IM message and its
 * ChatCustomAttachment data. Both are fixed at construction and returned as stored, without null
 * checks. The link and image models have the same shape and differ only in this type tag.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.userprofile.data.ChatCustomAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatLookFriendLikeModel extends ChatPageMessageModel {

    private IMMessage message;

    private ChatCustomAttachment.ChatAttachmentData chatAttachmentData;

    public IMMessage getMessage() {
        return message;
    }

    public ChatCustomAttachment.ChatAttachmentData getChatAttachmentData() {
        return chatAttachmentData;
    }

    public ChatLookFriendLikeModel(IMMessage message, ChatCustomAttachment.ChatAttachmentData chatAttachmentData) {
        super(ChatPageMessageType.CHAT_LOOK_FRIEND_LIKE);
        this.message = message;
        this.chatAttachmentData = chatAttachmentData;
    }

}
