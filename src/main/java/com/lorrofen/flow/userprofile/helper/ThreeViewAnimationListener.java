/*
 * Per-frame listener that hands three views and the running ValueAnimator to the static
 * RecommendUserAnimator.onShowUserLabelUpdate. The views are fixed at creation, so animating other
 * views needs a new listener.
 */
package com.lorrofen.flow.userprofile.helper;

import android.animation.ValueAnimator;
import android.view.View;

final class ThreeViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final View firstView;
    private final View secondView;
    private final View thirdView;

    private ThreeViewAnimationListener(View firstView, View secondView, View thirdView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(View firstView, View secondView, View thirdView) {
        return new ThreeViewAnimationListener(firstView, secondView, thirdView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Runs on every animation frame, passing the live ValueAnimator each time.
        RecommendUserAnimator.onShowUserLabelUpdate(this.firstView, this.secondView, this.thirdView, valueAnimator);
    }
}
