package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that clips the left tag to the range from 0 to each frame's value.
 */
final class DragTagAnimatorUpdate7 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate7(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup viewGroup) {
        return new DragTagAnimatorUpdate7(viewGroup);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        tagGroup.leftTag.setClipRange(0, ((Integer) animator.getAnimatedValue()).intValue());
    }
}
