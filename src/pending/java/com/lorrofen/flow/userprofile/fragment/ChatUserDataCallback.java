/*
 * Callback2 adapter that delivers a list result to the static ChatPageFragment.applyUserData,
 * along with three values fixed at creation: the fragment, a string and a UserInfoDataEntity.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class ChatUserDataCallback implements Callback2 {
    private final ChatPageFragment fragment;
    private final String value;
    private final UserInfoDataEntity userInfo;

    private ChatUserDataCallback(ChatPageFragment fragment, String value, UserInfoDataEntity userInfo) {
        this.fragment = fragment;
        this.value = value;
        this.userInfo = userInfo;
    }

    public static Callback2 create(ChatPageFragment fragment, String value, UserInfoDataEntity userInfo) {
        return new ChatUserDataCallback(fragment, value, userInfo);
    }

    @Override
    public void call(Object result) {
        // A result that is not a List throws ClassCastException here, and a null result is passed
        // on as null.
        ChatPageFragment.applyUserData(fragment, value, userInfo, (List) result);
    }
}
