package com.lorrofen.flow.userprofile.helper;

import rx.functions.Action1;

/**
 * Adapts an untyped Rx Action1 to the animator's reset handler; the payload is cast to Void, so
 * only null or Void may be emitted.
 */
final class ResetCallback implements Action1 {

    private final RecommendUserAnimator animator;

    private ResetCallback(RecommendUserAnimator animator) {
        this.animator = animator;
    }

    public static Action1 create(RecommendUserAnimator animator) {
        return new ResetCallback(animator);
    }

    /**
     * Collapses the recommendations through onReset; it holds no state beyond the animator.
     */
    @Override
    public void call(Object value) {
        RecommendUserAnimator.onReset(this.animator, (Void) value);
    }
}
