/*
 * Adapts an RxJava Action1 so each emitted recommend-follow result reaches
 * FollowMoreUserHelper.handleRecommendResult together with the helper and recommended user
 * captured at creation.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

import rx.functions.Action1;

final class FollowMoreUserCallback implements Action1 {
    private final FollowMoreUserHelper helper;
    private final FollowMoreUserHelper.FollowRecommendUser recommendUser;

    private FollowMoreUserCallback(FollowMoreUserHelper helper, FollowMoreUserHelper.FollowRecommendUser recommendUser) {
        this.helper = helper;
        this.recommendUser = recommendUser;
    }

    public static Action1 create(FollowMoreUserHelper helper, FollowMoreUserHelper.FollowRecommendUser recommendUser) {
        return new FollowMoreUserCallback(helper, recommendUser);
    }

    @Override
    public void call(Object value) {
        // The value is cast to RecommendFollowResponse.Result; any other type throws
        // ClassCastException here.
        FollowMoreUserHelper.handleRecommendResult(this.helper, this.recommendUser, (RecommendFollowResponse.Result) value);
    }
}
