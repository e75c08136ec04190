package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that sends each frame to a DragTagViewGroup through its synthetic accessor
 * access$11600.
 */
final class DragTagAnimatorUpdate1 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate1(DragTagViewGroup viewGroup) {
        tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup tagGroup) {
        return new DragTagAnimatorUpdate1(tagGroup);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        DragTagViewGroup.access$11600(tagGroup, animator);
    }
}
