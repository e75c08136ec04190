/*
 * Handles taps on the display-rank image of a star-rank row, which bind shows only on the current
 * user's own row, by starting a share of that row through the presenter.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDetailDataModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

final class StarRankDisplayRankClickListener
        implements View.OnClickListener {

    private final StarRankDetailPresenter owner;

    private final ItemStarRankDetailEntity.SimplePersonDetail detail;

    /**
     * Passed through unchanged to checkLoginAndShare.
     */
    private final ItemStarRankDetailDataModel model;

    public static View.OnClickListener create(StarRankDetailPresenter owner,
                                       ItemStarRankDetailEntity.SimplePersonDetail detail,
                                       ItemStarRankDetailDataModel model) {
        return new StarRankDisplayRankClickListener(owner, detail, model);
    }

    private StarRankDisplayRankClickListener(StarRankDetailPresenter owner,
                                             ItemStarRankDetailEntity.SimplePersonDetail detail,
                                             ItemStarRankDetailDataModel model) {
        this.owner = owner;
        this.detail = detail;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        // The user check repeats at click time, so a tap does nothing for any other user even if
        // the image were visible.
        if (ProfileHelper.isSelf(detail.getUserId())) {
            owner.checkLoginAndShare(model);
        }
    }
}
