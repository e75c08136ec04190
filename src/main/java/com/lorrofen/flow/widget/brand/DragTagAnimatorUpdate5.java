package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that sends each frame to a DragTagViewGroup through its synthetic accessor
 * access$12000.
 */
final class DragTagAnimatorUpdate5 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate5(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup tagGroup2) {
        return new DragTagAnimatorUpdate5(tagGroup2);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        tagGroup.leftTag.setClipRange(0, ((Integer) animator.getAnimatedValue()).intValue());
    }
}
