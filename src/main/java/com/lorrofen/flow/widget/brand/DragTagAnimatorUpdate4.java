/*
 * Same per-frame scaling as the type 1 breathing listener, but without the VIP branch: only
 * leftBreathView or rightBreathView is scaled, whatever tagType holds.
 */
package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that scales the breathing view on the tag's side to each frame's value.
 */
final class DragTagAnimatorUpdate4 implements ValueAnimator.AnimatorUpdateListener {
    private final DragTagViewGroup tagGroup;

    private DragTagAnimatorUpdate4(DragTagViewGroup viewGroup) {
        this.tagGroup = viewGroup;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DragTagViewGroup tagGroup) {
        return new DragTagAnimatorUpdate4(tagGroup);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The Float cast needs a float animator; since leftSide is checked each frame, a side
        // switch mid-animation moves the effect to the other view.
        float scale = (Float) animator.getAnimatedValue();
        if (tagGroup.leftSide) {
            tagGroup.leftBreathView.setScaleX(scale);
            tagGroup.leftBreathView.setScaleY(scale);
        } else {
            tagGroup.rightBreathView.setScaleX(scale);
            tagGroup.rightBreathView.setScaleY(scale);
        }
    }
}
