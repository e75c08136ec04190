package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that sends each frame to a DragTagViewGroup through its synthetic accessor
 * access$12300.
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
    public void onAnimationUpdate(ValueAnimator innerAnimator8) {
        tagGroup.rightTag.setClipRange(((Integer) innerAnimator8.getAnimatedValue()).intValue(), tagGroup.getWidth());
    }
}
