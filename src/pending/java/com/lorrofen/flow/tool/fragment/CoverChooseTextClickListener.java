/*
 * Pairs a CoverChooseFragment with one TextView so a click can report both. The static handler
 * receives the stored TextView and the clicked view, which differ if the listener is set on
 * another view.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.TextView;

final class CoverChooseTextClickListener implements View.OnClickListener {
    private final CoverChooseFragment fragment;
    /**
     * Fixed at creation, so binding a different TextView needs another call to create().
     */
    private final TextView textView;

    private CoverChooseTextClickListener(CoverChooseFragment coverChooseFragment, TextView textView) {
        this.fragment = coverChooseFragment;
        this.textView = textView;
    }

    public static View.OnClickListener create(CoverChooseFragment coverChooseFragment, TextView textView) {
        return new CoverChooseTextClickListener(coverChooseFragment, textView);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CoverChooseFragment.onTextViewClick(this.fragment, this.textView, view);
    }
}
