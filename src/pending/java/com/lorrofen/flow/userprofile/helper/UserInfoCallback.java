/*
 * Rx Action1 that holds a helper and a user info entity. On emission, it passes both with the
 * ChatStrangeData record to the static ChatSendHelper.onUserInfoLoaded, so the helper arrives as
 * an explicit argument.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.room.userprofile.cache.ChatStrangeData;

import rx.functions.Action1;

final class UserInfoCallback implements Action1 {

    private final ChatSendHelper helper;
    private final UserInfoDataEntity userInfo;

    private UserInfoCallback(ChatSendHelper chatSendHelper, UserInfoDataEntity userInfoDataEntity) {
        this.helper = chatSendHelper;
        this.userInfo = userInfoDataEntity;
    }

    public static Action1 create(ChatSendHelper chatSendHelper, UserInfoDataEntity userInfoDataEntity) {
        return new UserInfoCallback(chatSendHelper, userInfoDataEntity);
    }

    @Override
    public void call(Object obj) {
        // A value that is not ChatStrangeData throws ClassCastException.
        ChatSendHelper.onUserInfoLoaded(this.helper, this.userInfo, (ChatStrangeData) obj);
    }
}
