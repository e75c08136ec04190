/*
 * Plays a like burst on the large and small images of a LikeAnimationLayout. Both images start at
 * scale 0 and full alpha, so they stay invisible until playAnimation runs. playAnimation grows
 * them over 500 ms, then fades the small image from 450 to 600 ms and the large image from 650 to
 * 800 ms. The three animators are kept in fields so that a new call can tell whether a run is
 * still in progress.
 */
package com.lorrofen.flow.main.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.lorrofen.flow.widget.LikeAnimationLayout;

public final class LikeAnimator {

    private final ImageView largeLikeImage;
    private final ImageView smallLikeImage;
    private AnimatorSet scaleAnimatorSet; // 变大
    private ObjectAnimator largeFadeAnimator; // 变透明
    private ObjectAnimator smallFadeAnimator; // 变透明

    public LikeAnimator(LikeAnimationLayout likeAnimationLayout) {
        this.largeLikeImage = likeAnimationLayout.getImageLikeLarge();
        this.smallLikeImage = likeAnimationLayout.getImageLikeSmall();

        resetViews();
    }

    private void resetViews() {
        largeLikeImage.setScaleX(0f);
        largeLikeImage.setScaleY(0f);
        largeLikeImage.setAlpha(1f);
        smallLikeImage.setScaleX(0f);
        smallLikeImage.setScaleY(0f);
        smallLikeImage.setAlpha(1f);
    }

    public void playAnimation() {

        // isStarted is already true during a start delay, so any call during the whole 800 ms run
        // is ignored rather than restarting the animation.
        if ((largeFadeAnimator == null || !largeFadeAnimator.isStarted())
                && (scaleAnimatorSet == null || !scaleAnimatorSet.isStarted())
                && (smallFadeAnimator == null || !smallFadeAnimator.isStarted())) {

            // Alpha has to be set back to 1 because the previous run left both images fully
            // transparent.
            resetViews();

            // 变大
            ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(largeLikeImage, "scaleX", 0f, 0.9f, 0.65f, 0.8f);
            ObjectAnimator scaleYAnimator1 = ObjectAnimator.ofFloat(largeLikeImage, "scaleY", 0f, 0.9f, 0.65f, 0.8f);
            ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(smallLikeImage, "scaleX", 0f, 0.9f, 1.0f, 1.0f);
            ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(smallLikeImage, "scaleY", 0f, 0.9f, 1.0f, 1.0f);
            scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.playTogether(scaleXAnimator1, scaleYAnimator1, scaleXAnimator2, scaleYAnimator2);
            scaleAnimatorSet.setDuration(500);
            scaleAnimatorSet.start();

            // 变透明
            // 小点先消失
            largeFadeAnimator = ObjectAnimator.ofFloat(largeLikeImage, "alpha", 1.0f, 0f);
            largeFadeAnimator.setDuration(150);
            largeFadeAnimator.setStartDelay(650);
            largeFadeAnimator.start();

            smallFadeAnimator = ObjectAnimator.ofFloat(smallLikeImage, "alpha", 1.0f, 0f);
            smallFadeAnimator.setDuration(150);
            smallFadeAnimator.setStartDelay(450);
            smallFadeAnimator.start();
        }
    }
}
