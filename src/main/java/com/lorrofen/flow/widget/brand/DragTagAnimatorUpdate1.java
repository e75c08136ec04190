/*
 * Drives the pulse of one breathing view per frame, reading the group's leftSide and tagType anew
 * on every update, so changing either while the animator runs moves the scaling to another view
 * from the next frame on.
 */
package com.lorrofen.flow.widget.brand;

import android.animation.ValueAnimator;

/**
 * Animator listener that scales the breathing view on the tag's side, the VIP one for tag type 1,
 * to each frame's value.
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
        // The cast needs an animator built with float values, such as ofFloat; an int animator
        // would throw ClassCastException here.
        float scale = (Float) animator.getAnimatedValue();
        if (tagGroup.leftSide) {
            if (tagGroup.tagType == 1) {
                tagGroup.leftBreathVipView.setScaleX(scale);
                tagGroup.leftBreathVipView.setScaleY(scale);
            } else {
                tagGroup.leftBreathView.setScaleX(scale);
                tagGroup.leftBreathView.setScaleY(scale);
            }
        } else if (tagGroup.tagType == 1) {
            tagGroup.rightBreathVipView.setScaleX(scale);
            tagGroup.rightBreathVipView.setScaleY(scale);
        } else {
            tagGroup.rightBreathView.setScaleX(scale);
            tagGroup.rightBreathView.setScaleY(scale);
        }
    }
}
