package com.lorrofen.flow.userprofile.helper;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Per-frame bridge to the static toggle step; the direction flag is fixed at creation, so
 * reversing needs a new listener.
 */
final class ToggleAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;
    private final boolean flag;

    private ToggleAnimationListener(View view, boolean flag) {
        this.view = view;
        this.flag = flag;
    }

    public static ValueAnimator.AnimatorUpdateListener create(View view, boolean flag) {
        return new ToggleAnimationListener(view, flag);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        RecommendUserAnimator.onFollowFansInUpdate(this.view, this.flag, valueAnimator);
    }
}
