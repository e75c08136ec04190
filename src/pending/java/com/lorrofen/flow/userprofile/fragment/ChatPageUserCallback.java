/*
 * RxJava Action1 adapter that pairs a ChatPageFragment with a UserInfoDataEntity fixed at creation
 * and forwards both to handleUserLoaded on each call. The input is cast to Void, which only null
 * can pass, so the emission carries no data of its own.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import rx.functions.Action1;

final class ChatPageUserCallback implements Action1 {
    private final ChatPageFragment fragment;
    private final UserInfoDataEntity userInfo;

    private ChatPageUserCallback(ChatPageFragment fragment, UserInfoDataEntity userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    public static Action1 create(ChatPageFragment fragment, UserInfoDataEntity userInfo) {
        return new ChatPageUserCallback(fragment, userInfo);
    }

    @Override
    public void call(Object input) {
        ChatPageFragment.handleUserLoaded(this.fragment, this.userInfo, (Void) input);
    }
}
