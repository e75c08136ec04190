package com.lorrofen.flow.userprofile.helper;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Per-frame bridge from a ValueAnimator to the static expand step; the view and flag are fixed
 * when the listener is created.
 */
final class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;
    private final boolean flag;

    private ExpandAnimationListener(View view, boolean flag) {
        this.view = view;
        this.flag = flag;
    }

    public static ValueAnimator.AnimatorUpdateListener create(View view, boolean flag) {
        return new ExpandAnimationListener(view, flag);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        RecommendUserAnimator.onFollowFansOutUpdate(this.view, this.flag, valueAnimator);
    }
}
