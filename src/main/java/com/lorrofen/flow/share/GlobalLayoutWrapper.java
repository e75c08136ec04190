/*
 * Delegating global-layout listener. Each create call builds a new wrapper around the given
 * listener, and onGlobalLayout simply calls the wrapped listener's onGlobalLayout with nothing
 * added.
 */
package com.lorrofen.flow.share;

import android.view.ViewTreeObserver;

final class GlobalLayoutWrapper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ViewTreeObserver.OnGlobalLayoutListener listener;

    private GlobalLayoutWrapper(ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.listener = listener;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(ViewTreeObserver.OnGlobalLayoutListener listener) {
        return new GlobalLayoutWrapper(listener);
    }

    @Override
    public void onGlobalLayout() {
        listener.onGlobalLayout();
    }
}
