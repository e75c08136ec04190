package com.lorrofen.flow.userprofile.helper;

import rx.functions.Action1;

/**
 * Binds a user id at creation so the untyped Rx callback can forward it to onArrowClicked with the
 * Void payload.
 */
final class ArrowClickCallback implements Action1 {

    private final RecommendUserAnimator animator;
    private final long userId;

    private ArrowClickCallback(RecommendUserAnimator animator, long userId) {
        this.animator = animator;
        this.userId = userId;
    }

    public static Action1 create(RecommendUserAnimator animator, long userId) {
        return new ArrowClickCallback(animator, userId);
    }

    @Override
    public void call(Object value) {
        RecommendUserAnimator.onArrowClicked(this.animator, this.userId, (Void) value);
    }
}
