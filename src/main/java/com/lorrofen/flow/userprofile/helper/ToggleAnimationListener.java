package com.lorrofen.flow.userprofile.helper;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Per-frame bridge to the static toggle step; the long-school visibility is fixed at creation, so
 * a change needs a new listener.
 */
final class ToggleAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final View view;
    private final boolean longSchoolVisible;

    private ToggleAnimationListener(View view, boolean longSchoolVisible) {
        this.view = view;
        this.longSchoolVisible = longSchoolVisible;
    }

    public static ValueAnimator.AnimatorUpdateListener create(View view, boolean longSchoolVisible) {
        return new ToggleAnimationListener(view, longSchoolVisible);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        RecommendUserAnimator.onFollowFansInUpdate(this.view, this.longSchoolVisible, valueAnimator);
    }
}
