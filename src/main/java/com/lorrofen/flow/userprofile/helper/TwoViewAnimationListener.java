package com.lorrofen.flow.userprofile.helper;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Per-frame bridge like the others, but it also passes the animator instance so the static helper
 * can reach its state. The two views must follow the helper's parameter order.
 */
final class TwoViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final RecommendUserAnimator animator;
    private final View firstView;
    private final View secondView;

    private TwoViewAnimationListener(RecommendUserAnimator recommendUserAnimator, View view, View view2) {
        this.animator = recommendUserAnimator;
        this.firstView = view;
        this.secondView = view2;
    }

    public static ValueAnimator.AnimatorUpdateListener create(RecommendUserAnimator recommendUserAnimator, View view, View view2) {
        return new TwoViewAnimationListener(recommendUserAnimator, view, view2);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        RecommendUserAnimator.onHideUserLabelUpdate(this.animator, this.firstView, this.secondView, valueAnimator);
    }
}
