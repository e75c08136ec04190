package com.lorrofen.flow.userprofile.helper;

import rx.functions.Action1;

/**
 * Binds a time value at creation so the untyped Rx callback can forward it to onTimed with the
 * Void payload.
 */
final class TimedCallback implements Action1 {

    private final RecommendUserAnimator animator;
    private final long time;

    private TimedCallback(RecommendUserAnimator recommendUserAnimator, long time) {
        this.animator = recommendUserAnimator;
        this.time = time;
    }

    public static Action1 create(RecommendUserAnimator recommendUserAnimator, long time) {
        return new TimedCallback(recommendUserAnimator, time);
    }

    @Override
    public void call(Object value) {
        RecommendUserAnimator.onArrowClicked(this.animator, this.time, (Void) value);
    }
}
