package com.lorrofen.flow.share;

import android.view.View;

/**
 * Shared click listener with no state that does nothing; setting it on a view consumes taps so
 * they do not reach the parent's listener.
 */
final class NoOpClickListener implements View.OnClickListener {
    private static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
