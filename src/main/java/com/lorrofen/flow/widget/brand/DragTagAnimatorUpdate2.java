/*
 * Moves imgBling along the group's path: pathMeasure turns each animated distance into a point,
 * written into the shared position array, which this listener overwrites on every frame.
 */
package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that moves imgBling along the group's path to each frame's distance, centred on
 * the point.
 */
final class DragTagAnimatorUpdate2 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate2(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup viewGroup) {
        return new DragTagAnimatorUpdate2(viewGroup);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float distance = (Float) animator.getAnimatedValue();
        // Passing null skips the tangent; getPosTan pins the distance to between 0 and the path
        // length.
        tagGroup.pathMeasure.getPosTan(distance, tagGroup.position, null);
        // Subtracting half the size puts the view's centre on the point, so a 40px-wide view at x
        // 100 gets setX(80).
        tagGroup.imgBling.setX(tagGroup.position[0] - tagGroup.imgBling.getWidth() / 2.0f);
        tagGroup.imgBling.setY(tagGroup.position[1] - tagGroup.imgBling.getHeight() / 2.0f);
    }
}
