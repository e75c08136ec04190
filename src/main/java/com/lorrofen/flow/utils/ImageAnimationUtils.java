/*
 * Plays a 400 ms scale-up animation on an ImageView, growing from 70% to full size around its
 * centre. The icon is swapped when the animation starts, so the new image is the one that grows.
 * The two callback variants run identical code: they call back with true when the animation ends,
 * and playLikeAnimation has no callback.
 */
package com.lorrofen.flow.utils;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.listener.Callback2;

public class ImageAnimationUtils {

    public static boolean isAnimating = false;

    public static void playLikeAnimation(final ImageView imageView) {
        // The pivot values are 0.5 relative to the view itself, so the image grows from its centre
        // rather than from its top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The image is set in onAnimationStart rather than before startAnimation, so the
                // change lands as the first scaled frame is drawn.
                imageView.setImageResource(R.drawable.icon_feed_like);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(scaleAnimation);
    }

    public static void playImageAnimation(final ImageView imageView, final int iconResId, final Callback2<Boolean> callback) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imageView.setImageResource(iconResId);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The callback always receives true, and only after the full 400 ms. If the
                // animation is cleared early, whether this still runs depends on the framework.
                callback.call(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(scaleAnimation);
    }

    /**
     * This has the same body as playImageAnimation: same scale, duration, icon swap and true
     * callback at the end.
     */
    public static void playImageAnimationWithCallback(final ImageView imageView, final int iconResId, final Callback2<Boolean> callback) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imageView.setImageResource(iconResId);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.call(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(scaleAnimation);
    }

}
