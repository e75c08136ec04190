/*
 * Click listener that captures a ChatPageFragment and a UserInfoDataEntity when it is created.
 * Each click passes both, plus the clicked view, to handleUserClick, so each listener instance
 * stays tied to the user it was built for.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

final class ChatPageUserClickListener implements View.OnClickListener {
    private final ChatPageFragment fragment;
    private final UserInfoDataEntity userInfo;

    private ChatPageUserClickListener(ChatPageFragment fragment, UserInfoDataEntity userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    public static View.OnClickListener create(ChatPageFragment fragment, UserInfoDataEntity userInfo) {
        return new ChatPageUserClickListener(fragment, userInfo);
    }

    @Override
    public void onClick(View view) {
        ChatPageFragment.handleUserClick(this.fragment, this.userInfo, view);
    }
}
