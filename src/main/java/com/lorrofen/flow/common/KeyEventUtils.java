package com.lorrofen.flow.common;

import android.view.KeyEvent;

/**
 * Key presses a screen keeps for itself.
 */
public class KeyEventUtils {

    /** True for the back key, which the screen consumes instead of closing. */
    public static boolean consumeKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
