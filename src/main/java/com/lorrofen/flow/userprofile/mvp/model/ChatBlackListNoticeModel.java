/*
 * Chat page entry of type CHAT_BLACK_LIST_NOTICE that pairs an IM message with the target user's
 * info. Both are set once in the constructor, and the super call fixes the type, so callers cannot
 * choose it.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatBlackListNoticeModel extends ChatPageMessageModel {

    private IMMessage message;

    private UserInfoDataEntity targetUserInfo;

    public IMMessage getMessage() {
        return message;
    }

    public UserInfoDataEntity getTargetUserInfo() {
        return targetUserInfo;
    }

    public ChatBlackListNoticeModel(IMMessage message, UserInfoDataEntity targetUserInfo) {
        super(ChatPageMessageType.CHAT_BLACK_LIST_NOTICE);
        this.message = message;
        this.targetUserInfo = targetUserInfo;
    }
}
