/*
 * Pulses the dot on the current side; leftSide is read every frame, so the dot on the other side
 * keeps its last scale.
 */
package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that scales the dot on the tag's side to each frame's value.
 */
final class DragTagAnimatorUpdate3 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate3(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup viewGroup) {
        return new DragTagAnimatorUpdate3(viewGroup);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The value must be a Float, so the animator needs float values; the same number goes to
        // both axes, keeping the dot's proportions.
        float scale = (Float) animator.getAnimatedValue();
        if (tagGroup.leftSide) {
            tagGroup.leftDot.setScaleX(scale);
            tagGroup.leftDot.setScaleY(scale);
        } else {
            tagGroup.rightDot.setScaleX(scale);
            tagGroup.rightDot.setScaleY(scale);
        }
    }
}
