/*
 * Shared listener whose click handler does nothing; setting it on a view consumes that view's taps
 * so they do not reach a parent's listener.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {

    private static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    private NoOpClickListener2() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
    }
}
