/*
 * Click adapter that holds a raw Map given at creation and passes it, with the clicked view, to
 * ChatMessageWithLinkPresenter.openUserProfile.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import java.util.Map;

final class ProfileClickListener implements View.OnClickListener {

    private final Map map;

    private ProfileClickListener(Map map) {
        this.map = map;
    }

    public static View.OnClickListener create(Map map) {
        return new ProfileClickListener(map);
    }

    @Override
    public void onClick(View v) {
        ChatMessageWithLinkPresenter.openUserProfile(map, v);
    }
}
