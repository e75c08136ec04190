/*
 * Click listener that forwards each click to the static AvatarWallLayout.onAvatarClick, along with
 * two Callback2 listeners and a LikesLatest3 entry captured at creation, so the handler receives
 * both the clicked view and the data it belongs to.
 */
package com.lorrofen.flow.widget;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.Callback2;

final class AvatarWallClickListener implements View.OnClickListener {

    private final Callback2 firstListener;
    private final Callback2 secondListener;
    /**
     * The like entry for this listener, fixed at creation and passed unchanged with every click.
     */
    private final ItemFeedDataEntity.LikesLatest3 likesLatest;

    private AvatarWallClickListener(Callback2 firstListener, Callback2 secondListener, ItemFeedDataEntity.LikesLatest3 likesLatest) {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.likesLatest = likesLatest;
    }

    public static View.OnClickListener create(Callback2 firstListener, Callback2 secondListener, ItemFeedDataEntity.LikesLatest3 likesLatest) {
        return new AvatarWallClickListener(firstListener, secondListener, likesLatest);
    }

    @Override
    public void onClick(View v) {
        AvatarWallLayout.onAvatarClick(firstListener, secondListener, likesLatest, v);
    }
}
