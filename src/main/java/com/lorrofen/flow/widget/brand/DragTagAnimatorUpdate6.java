package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that sends each frame to a DragTagViewGroup through its synthetic accessor
 * access$12100.
 */
final class DragTagAnimatorUpdate6 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate6(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup tagGroup2) {
        return new DragTagAnimatorUpdate6(tagGroup2);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        tagGroup.rightTag.setClipRange(((Integer) animator.getAnimatedValue()).intValue(), tagGroup.rightTag.getWidth());
    }
}
