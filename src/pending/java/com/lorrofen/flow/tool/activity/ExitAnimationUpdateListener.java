/*
 * Animator listener that sends each frame of the exit animation to the static
 * FeedPicturePreviewActivity.handleExitAnimationUpdate, together with the activity captured at
 * creation and the ValueAnimator, so the activity can read the current value.
 */
package com.lorrofen.flow.tool.activity;

import android.animation.ValueAnimator;

final class ExitAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    private final FeedPicturePreviewActivity activity;

    private ExitAnimationUpdateListener(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static ValueAnimator.AnimatorUpdateListener create(FeedPicturePreviewActivity activity){
        return new ExitAnimationUpdateListener(activity);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        FeedPicturePreviewActivity.handleExitAnimationUpdate(this.activity, valueAnimator);
    }
}
