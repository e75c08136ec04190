/*
 * Callback2 adapter that carries a UserInfoDataEntity fixed at creation alongside its
 * ChatPageFragment. Each call casts the input to ChatPageMessageModel and passes the fragment,
 * that user info and the message to handleMessage. The handler therefore gets the user info
 * without the input having to contain it.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.ChatPageMessageModel;

final class ChatPageMessageCallback implements Callback2 {
    private final ChatPageFragment fragment;
    private final UserInfoDataEntity userInfo;

    private ChatPageMessageCallback(ChatPageFragment fragment,
                                    UserInfoDataEntity userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    public static Callback2 create(ChatPageFragment fragment,
                                   UserInfoDataEntity userInfo) {
        return new ChatPageMessageCallback(fragment, userInfo);
    }

    @Override
    public void call(Object input) {
        ChatPageFragment.handleMessage(this.fragment, this.userInfo, (ChatPageMessageModel) input);
    }
}
