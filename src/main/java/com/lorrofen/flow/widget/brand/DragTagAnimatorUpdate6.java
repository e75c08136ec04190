package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that clips the right tag to the range from each frame's value to the tag's
 * width.
 */
final class DragTagAnimatorUpdate6 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate6(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup tagGroup) {
        return new DragTagAnimatorUpdate6(tagGroup);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        tagGroup.rightTag.setClipRange(((Integer) animator.getAnimatedValue()).intValue(), tagGroup.rightTag.getWidth());
    }
}
