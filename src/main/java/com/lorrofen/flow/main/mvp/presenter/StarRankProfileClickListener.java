/*
 * Opens the user profile of a star-rank row when the row itself is tapped, passing the captured
 * person's user id, nickname and avatar path.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;

final class StarRankProfileClickListener
        implements View.OnClickListener {

    private final StarRankDetailPresenter owner;

    private final ItemStarRankDetailEntity.SimplePersonDetail detail;

    public static View.OnClickListener create(StarRankDetailPresenter owner,
                                       ItemStarRankDetailEntity.SimplePersonDetail detail) {
        return new StarRankProfileClickListener(owner, detail);
    }

    private StarRankProfileClickListener(StarRankDetailPresenter owner, ItemStarRankDetailEntity.SimplePersonDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // These values come from the person detail captured at bind time, not re-read from the
        // model.
        UserProfileActivity.startWithUserInfo(owner.view.getContext(), detail.getUserId(),
                detail.getNickName(), detail.getAvatarPath());
    }
}
