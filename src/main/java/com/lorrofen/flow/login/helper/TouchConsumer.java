/*
 * A single shared touch listener that returns true for every event, so any view it is attached to
 * consumes all touches and never scrolls from gestures.
 */
package com.lorrofen.flow.login.helper;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer implements View.OnTouchListener {

    private static final TouchConsumer instance = new TouchConsumer();

    private TouchConsumer() {
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
