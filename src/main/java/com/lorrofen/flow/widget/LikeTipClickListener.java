/*
 * Routes clicks on a tip view to the static LikeTipLayout.onTipClick, supplying the layout and
 * TipListener fixed at creation together with the clicked view.
 */
package com.lorrofen.flow.widget;

import android.view.View;

final class LikeTipClickListener implements View.OnClickListener {

    private final LikeTipLayout layout;
    private final LikeTipLayout.TipListener listener;

    private LikeTipClickListener(LikeTipLayout layout, LikeTipLayout.TipListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    public static View.OnClickListener create(LikeTipLayout layout, LikeTipLayout.TipListener listener) {
        return new LikeTipClickListener(layout, listener);
    }

    @Override
    public void onClick(View v) {
        LikeTipLayout.onTipClick(layout, listener, v);
    }
}
