/*
 * Forwards every ValueAnimator frame to the ExpandableLayout passed to create(), which handles it
 * in animationUpdate(); the private constructor makes create() the only way to build one.
 */
package com.lorrofen.flow.commonui.widget.expand;

import android.animation.ValueAnimator;

final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ExpandableLayout layout;

    private ExpandUpdateListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ExpandableLayout layout) {
        return new ExpandUpdateListener(layout);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.animationUpdate(animation);
    }
}
