/*
 * Serializable data for the chat title bar: a user info entity and a flag for whether the chat was
 * opened from another user's profile page. Both are set only in the constructor.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import java.io.Serializable;

public class ChatTitleBarModel implements Serializable {

    private UserInfoDataEntity itemUserInfo;

    private boolean fromOtherProfilePage;

    public UserInfoDataEntity getItemUserInfo() {
        return itemUserInfo;
    }

    public boolean isFromOtherProfilePage() {
        return fromOtherProfilePage;
    }

    public ChatTitleBarModel(UserInfoDataEntity itemUserInfo, boolean fromOtherProfilePage) {
        this.itemUserInfo = itemUserInfo;
        this.fromOtherProfilePage = fromOtherProfilePage;
    }

}
