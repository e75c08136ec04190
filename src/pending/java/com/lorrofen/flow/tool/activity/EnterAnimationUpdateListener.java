/*
 * Animator listener that sends each frame of the enter animation to the static
 * FeedPicturePreviewActivity.handleEnterAnimationUpdate, together with the activity captured at
 * creation and the ValueAnimator, so the activity can read the current value.
 */
package com.lorrofen.flow.tool.activity;

import android.animation.ValueAnimator;

final class EnterAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    private final FeedPicturePreviewActivity activity;

    private EnterAnimationUpdateListener(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static ValueAnimator.AnimatorUpdateListener create(FeedPicturePreviewActivity activity){
        return new EnterAnimationUpdateListener(activity);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        FeedPicturePreviewActivity.handleEnterAnimationUpdate(this.activity, valueAnimator);
    }
}
