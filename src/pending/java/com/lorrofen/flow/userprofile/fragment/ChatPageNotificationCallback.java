/*
 * Callback2 adapter that pairs a ChatPageFragment with a UserInfoDataEntity captured by create.
 * Each call casts its input to the messaging SDK's CustomNotification and forwards all three to
 * handleNotification. Input of another type throws ClassCastException here.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.Callback2;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

final class ChatPageNotificationCallback implements Callback2 {
    private final ChatPageFragment fragment;
    private final UserInfoDataEntity userInfo;

    private ChatPageNotificationCallback(ChatPageFragment fragment,
                                         UserInfoDataEntity userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    public static Callback2 create(ChatPageFragment fragment, UserInfoDataEntity userInfo) {
        return new ChatPageNotificationCallback(fragment, userInfo);
    }

    @Override
    public void call(Object input) {
        ChatPageFragment.handleNotification(this.fragment, this.userInfo, (CustomNotification) input);
    }
}
