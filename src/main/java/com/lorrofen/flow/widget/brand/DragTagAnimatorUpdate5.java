package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that clips the left tag to the range from 0 to each frame's value.
 */
final class DragTagAnimatorUpdate5 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate5(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup tagGroup) {
        return new DragTagAnimatorUpdate5(tagGroup);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        tagGroup.leftTag.setClipRange(0, ((Integer) animator.getAnimatedValue()).intValue());
    }
}
