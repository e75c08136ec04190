package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

import rx.functions.Action1;

/**
 * Captures an id and two flags when the request is made, so the response handler receives them
 * unchanged. The emitted value must be a RecommendFollowResponse.Result, or the cast throws
 * ClassCastException.
 */
final class RecommendFollowCallback implements Action1 {

    private final RecommendUserAnimator animator;
    private final long id;
    private final boolean firstFlag;
    private final boolean secondFlag;

    private RecommendFollowCallback(RecommendUserAnimator recommendUserAnimator, long id, boolean firstFlag, boolean secondFlag) {
        this.animator = recommendUserAnimator;
        this.id = id;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public static Action1 create(RecommendUserAnimator recommendUserAnimator, long id, boolean firstFlag, boolean secondFlag) {
        return new RecommendFollowCallback(recommendUserAnimator, id, firstFlag, secondFlag);
    }

    @Override
    public void call(Object result) {
        RecommendUserAnimator.onRecommendFollowLoaded(this.animator, this.id, this.firstFlag, this.secondFlag, (RecommendFollowResponse.Result) result);
    }
}
