package com.lorrofen.flow.main.mvp.presenter;

import android.animation.AnimatorSet;
import android.widget.ImageView;

/**
 * Runnable that forwards to ItemFeedDetailBottomPresenter.resetShareIconScale with the animator set
 * and image view captured when it was created.
 */
final class LikeAnimationRunnable implements Runnable {
    private final AnimatorSet animatorSet;
    private final ImageView imageView;

    private LikeAnimationRunnable(AnimatorSet animatorSet, ImageView imageView) {
        this.animatorSet = animatorSet;
        this.imageView = imageView;
    }

    public static Runnable create(AnimatorSet animatorSet, ImageView imageView) {
        return new LikeAnimationRunnable(animatorSet, imageView);

    }

    @Override
    public void run() {
        ItemFeedDetailBottomPresenter.resetShareIconScale(animatorSet, imageView);
    }
}
