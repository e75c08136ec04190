/*
 * Handles taps on a star-rank row's follow button by asking FollowManager to follow the row's
 * user. The relation seen at tap time is handed to StarRankFollowResultCallback, which updates the
 * row when the follow succeeds.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;
import com.lorrofen.flow.main.mvp.model.ItemStarRankDetailDataModel;
import com.lorrofen.flow.utils.FollowManager;

final class StarRankFollowClickListener
        implements View.OnClickListener {

    private final StarRankDetailPresenter owner;

    private final ItemStarRankDetailEntity.SimplePersonDetail detail;

    private final ItemStarRankDetailDataModel model;

    public static View.OnClickListener create(StarRankDetailPresenter owner,
                                       ItemStarRankDetailEntity.SimplePersonDetail detail,
                                       ItemStarRankDetailDataModel model) {
        return new StarRankFollowClickListener(owner, detail, model);
    }

    private StarRankFollowClickListener(StarRankDetailPresenter owner,
                                        ItemStarRankDetailEntity.SimplePersonDetail detail,
                                        ItemStarRankDetailDataModel model) {
        this.owner = owner;
        this.detail = detail;
        this.model = model;
    }

    /**
     * Taps on rows whose relation is 1 or 3, which bind shows as already following, do nothing.
     */
    @Override
    public void onClick(View v) {
        // only relations 0 and 2 can be followed from here
        if (detail.getFollowRelation() == 0
                || detail.getFollowRelation() == 2) {
            // The activity and relation are read now and fixed in the callback, so the result
            // handler checks this activity and maps this relation even if the row changes
            // meanwhile.
            Activity activity = ContextHolder.getActivityFromView(owner.view);
            int followRelation = detail.getFollowRelation();
            FollowManager.follow(detail.getUserId(), 26,
                    StarRankFollowResultCallback.create(owner, activity, followRelation, model));
        }
    }
}
