/*
 * Handles the result of a follow request: on success, while the activity is still running, it
 * records the following relation in the model and updates the follow button.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;

import com.lorrofen.flow.main.mvp.model.ItemStarRankDetailDataModel;

final class StarRankFollowResultCallback
        implements rx.functions.Action1 {

    private final StarRankDetailPresenter owner;

    private final Activity activity;

    /**
     * The relation read when the follow was tapped; StarRankFollowClickListener only passes 0 or
     * 2.
     */
    private final int followRelation;

    private final ItemStarRankDetailDataModel model;

    public static rx.functions.Action1 create(StarRankDetailPresenter owner,
                          Activity activity, int followRelation,
                          ItemStarRankDetailDataModel model) {
        return new StarRankFollowResultCallback(owner, activity, followRelation, model);
    }

    private StarRankFollowResultCallback(StarRankDetailPresenter owner,
                                         Activity activity, int followRelation,
                                         ItemStarRankDetailDataModel model) {
        this.owner = owner;
        this.activity = activity;
        this.followRelation = followRelation;
        this.model = model;
    }

    @Override
    public void call(Object o) {

        // The result must be a non-null Boolean, since a null would throw on unboxing in the check
        // below.
        Boolean success = (Boolean) o;

        if (success && activity != null && !activity.isFinishing()) {

            // a successful follow turns relations 0 and 2 into 1
            int newRelation = followRelation == 0 || followRelation == 2
                    ? 1
                    : 0;

            // With the 0 or 2 the click listener passes, newRelation is 1, so this branch always
            // runs on success; writing the model lets a later bind from the same model show the
            // follow.
            if (newRelation == 1) {
                model.getItemStarRankDetail().getSimplePersonDetail().setFollowRelation(newRelation);
                owner.view.getViewFollowButton().setFollowRelationForNewStyle(newRelation);
            }
        }
    }
}
