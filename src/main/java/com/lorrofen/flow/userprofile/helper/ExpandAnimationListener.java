package com.lorrofen.flow.userprofile.helper;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Per-frame bridge from a ValueAnimator to the static expand step; the view and the school
 * visibility are fixed when the listener is created.
 */
final class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;
    private final boolean schoolVisible;

    private ExpandAnimationListener(View view, boolean schoolVisible) {
        this.view = view;
        this.schoolVisible = schoolVisible;
    }

    public static ValueAnimator.AnimatorUpdateListener create(View view, boolean schoolVisible) {
        return new ExpandAnimationListener(view, schoolVisible);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        RecommendUserAnimator.onFollowFansOutUpdate(this.view, this.schoolVisible, valueAnimator);
    }
}
