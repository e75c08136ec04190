package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that sends each frame to a DragTagViewGroup through its synthetic accessor
 * access$12200.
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
    public void onAnimationUpdate(ValueAnimator innerAnimator7) {
        tagGroup.leftTag.setClipRange(0, ((Integer) innerAnimator7.getAnimatedValue()).intValue());
    }
}
