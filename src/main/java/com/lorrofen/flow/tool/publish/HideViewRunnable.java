/*
 * Sets the given layout to INVISIBLE when run, so it stops drawing but keeps its space; create
 * wraps it for posting to a view.
 */
package com.lorrofen.flow.tool.publish;

import android.view.View;
import android.widget.FrameLayout;

final class HideViewRunnable implements Runnable {
    private final FrameLayout layout;

    private HideViewRunnable( FrameLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(FrameLayout layout) {
        return new HideViewRunnable(layout);
    }

    @Override
    public void run() {
        layout.setVisibility(View.INVISIBLE);
    }
}
