/*
 * Adapts a click into a call to ChatLookFriendLikePresenter.openUserProfile, passing the Map
 * captured at construction along with the clicked view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import java.util.Map;

final class MapClickListener implements View.OnClickListener {

    private final Map map;

    private MapClickListener(Map map) {
        this.map = map;
    }

    public static View.OnClickListener create(Map map) {
        return new MapClickListener(map);
    }

    @Override
    public void onClick(View v) {
        ChatLookFriendLikePresenter.openUserProfile(map, v);
    }
}
