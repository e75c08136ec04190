package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that clips the right tag to the range from each frame's value to the group's
 * width.
 */
final class DragTagAnimatorUpdate8 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate8(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup viewGroup) {
        return new DragTagAnimatorUpdate8(viewGroup);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        tagGroup.rightTag.setClipRange(((Integer) animator.getAnimatedValue()).intValue(), tagGroup.getWidth());
    }
}
