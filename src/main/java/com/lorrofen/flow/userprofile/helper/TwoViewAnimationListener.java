/*
 * Per-frame bridge from a ValueAnimator to the static RecommendUserAnimator.onHideUserLabelUpdate.
 * It passes along the animator instance and the two views captured when the listener was created.
 */
package com.lorrofen.flow.userprofile.helper;

import android.animation.ValueAnimator;
import android.view.View;

final class TwoViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final RecommendUserAnimator animator;
    private final View firstView;
    private final View secondView;

    private TwoViewAnimationListener(RecommendUserAnimator animator, View firstView, View secondView) {
        this.animator = animator;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public static ValueAnimator.AnimatorUpdateListener create(RecommendUserAnimator animator, View firstView, View secondView) {
        return new TwoViewAnimationListener(animator, firstView, secondView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Called on each frame with the live ValueAnimator, together with the same animator
        // instance and views every time.
        RecommendUserAnimator.onHideUserLabelUpdate(this.animator, this.firstView, this.secondView, valueAnimator);
    }
}
