package com.lorrofen.flow.common;

/**
 * Tells a click that follows the previous one too soon.
 */
public class ClickGuard {

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
