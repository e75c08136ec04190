/*
 * Wraps a click action and a feed's latest-likes data in a click listener that hands both, with
 * the clicked view, to AvatarWallHelper.dispatchAvatarClick.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;

final class LikesClickListener implements View.OnClickListener {
    private final Action1 clickAction;
    private final ItemFeedDataEntity.LikesLatest3 likes;

    private LikesClickListener(Action1 clickAction, ItemFeedDataEntity.LikesLatest3 likes) {
        this.clickAction = clickAction;
        this.likes = likes;
    }

    /**
     * Keeps both values for every later click on the view.
     */
    public static View.OnClickListener create(Action1 clickAction, ItemFeedDataEntity.LikesLatest3 likes) {
        return new LikesClickListener(clickAction, likes);
    }

    @Override
    public void onClick(View v) {
        AvatarWallHelper.dispatchAvatarClick(clickAction, likes, v);
    }
}
