package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

import rx.functions.Action1;

/**
 * Captures the user id and both flags when the request is made, so the response handler receives them
 * unchanged. The emitted value must be a RecommendFollowResponse.Result, or the cast throws
 * ClassCastException.
 */
final class RecommendFollowCallback implements Action1 {

    private final RecommendUserAnimator animator;
    private final long userId;
    private final boolean needAutoExpand;
    private final boolean requestMoreRecommend;

    private RecommendFollowCallback(RecommendUserAnimator animator, long userId, boolean needAutoExpand, boolean requestMoreRecommend) {
        this.animator = animator;
        this.userId = userId;
        this.needAutoExpand = needAutoExpand;
        this.requestMoreRecommend = requestMoreRecommend;
    }

    public static Action1 create(RecommendUserAnimator animator, long userId, boolean needAutoExpand, boolean requestMoreRecommend) {
        return new RecommendFollowCallback(animator, userId, needAutoExpand, requestMoreRecommend);
    }

    @Override
    public void call(Object result) {
        RecommendUserAnimator.onRecommendFollowLoaded(this.animator, this.userId, this.needAutoExpand, this.requestMoreRecommend, (RecommendFollowResponse.Result) result);
    }
}
