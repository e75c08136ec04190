package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that sends each frame to a DragTagViewGroup through its synthetic accessor
 * access$11700.
 */
final class DragTagAnimatorUpdate2 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate2(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup viewGroup) {
        return new DragTagAnimatorUpdate2(viewGroup);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator innerAnimator2) {
        DragTagViewGroup.access$11700(tagGroup, innerAnimator2);
    }
}
