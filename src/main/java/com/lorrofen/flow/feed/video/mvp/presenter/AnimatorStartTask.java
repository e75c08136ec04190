/*
 * Packs an animator set and an image view into a Runnable so FeedBottomPresenter.resetIconScale
 * can run with that pair later, for example when posted to a handler.
 */
package com.lorrofen.flow.feed.video.mvp.presenter;

import android.animation.AnimatorSet;
import android.widget.ImageView;

final class AnimatorStartTask implements Runnable {

    private final AnimatorSet animatorSet;
    private final ImageView view;

    private AnimatorStartTask(AnimatorSet animatorSet, ImageView view) {
        this.animatorSet = animatorSet;
        this.view = view;
    }

    public static Runnable create(AnimatorSet animatorSet, ImageView view) {
        return new AnimatorStartTask(animatorSet, view);
    }

    @Override
    public void run() {
        FeedBottomPresenter.resetIconScale(animatorSet, view);
    }
}
