package com.lorrofen.flow.userprofile.helper;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Per-frame bridge that applies one animator tick to three views at once through the static
 * helper. The view order must match the helper's parameter order.
 */
final class ThreeViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final View firstView;
    private final View secondView;
    private final View thirdView;

    private ThreeViewAnimationListener(View view, View view2, View view3) {
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
    }

    public static ValueAnimator.AnimatorUpdateListener create(View view, View view2, View view3) {
        return new ThreeViewAnimationListener(view, view2, view3);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        RecommendUserAnimator.onShowUserLabelUpdate(this.firstView, this.secondView, this.thirdView, valueAnimator);
    }
}
