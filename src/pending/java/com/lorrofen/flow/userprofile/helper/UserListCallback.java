/*
 * Callback2 adapter that fixes a user info entity and a list at creation. It forwards them, with
 * the delivered List, to onUserListLoaded on the bound ChatSendHelper.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class UserListCallback implements Callback2 {

    private final ChatSendHelper helper;
    private final UserInfoDataEntity userInfo;
    private final List list;

    private UserListCallback(ChatSendHelper chatSendHelper, UserInfoDataEntity userInfoDataEntity, List list) {
        this.helper = chatSendHelper;
        this.userInfo = userInfoDataEntity;
        this.list = list;
    }

    public static Callback2 create(ChatSendHelper chatSendHelper, UserInfoDataEntity userInfoDataEntity, List list) {
        return new UserListCallback(chatSendHelper, userInfoDataEntity, list);
    }

    @Override
    public void call(Object obj) {
        // The delivered value is cast to a raw List, so a wrong type fails here and a null reaches
        // the helper unchanged.
        this.helper.onUserListLoaded(this.userInfo, this.list, (List) obj);
    }
}
