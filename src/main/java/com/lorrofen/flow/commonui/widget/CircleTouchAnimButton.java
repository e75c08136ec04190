package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round button that shrinks a little while pressed and springs back on release; clicks still
 * reach its click listener.
 */
public class CircleTouchAnimButton extends AppCompatImageView {

    private static final float PRESSED_SCALE = 0.9f;
    private static final long ANIMATION_MS = 100L;

    public CircleTouchAnimButton(Context context) {
        this(context, null);
    }

    public CircleTouchAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(CircleTouchAnimListener.create(this));
    }

    /** Plays the press animation; returns false so the touch goes on to the click handling. */
    boolean onTouchAnim(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(ANIMATION_MS).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MS).start();
                break;
            default:
                break;
        }
        return false;
    }
}
