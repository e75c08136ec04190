/*
 * Touch listener that hands every event, with its view, to the owning CircleTouchAnimButton's
 * onTouchAnim. It returns that result, so the owner decides consumption.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.MotionEvent;
import android.view.View;

final class CircleTouchAnimListener implements View.OnTouchListener {

    private final CircleTouchAnimButton owner;

    private CircleTouchAnimListener(CircleTouchAnimButton owner) {
        this.owner = owner;
    }

    public static View.OnTouchListener create(CircleTouchAnimButton owner) {
        return new CircleTouchAnimListener(owner);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.onTouchAnim(v, event);
    }
}
