/*
 * Chat page entry of type CHAT_SELF_MESSAGE that holds an IM message together with the target
 * user's info. Both are set only in the constructor and returned as stored. The super call fixes
 * the type tag.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatSelfMessageModel extends ChatPageMessageModel {

    private IMMessage message;

    private UserInfoDataEntity targetUserInfo;

    public IMMessage getMessage() {
        return message;
    }

    public UserInfoDataEntity getTargetUserInfo() {
        return targetUserInfo;
    }

    public ChatSelfMessageModel(IMMessage message, UserInfoDataEntity targetUserInfo) {
        super(ChatPageMessageType.CHAT_SELF_MESSAGE);
        this.message = message;
        this.targetUserInfo = targetUserInfo;
    }

}
