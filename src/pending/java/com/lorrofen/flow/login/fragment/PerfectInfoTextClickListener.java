/*
 * Click listener tied to one fragment and one text string fixed at creation. Each click calls
 * PerfectInfoFragment.handleTextClick with both and the clicked view.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class PerfectInfoTextClickListener implements View.OnClickListener {
    private final PerfectInfoFragment fragment;
    private final String text;

    private PerfectInfoTextClickListener(PerfectInfoFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    /**
     * A separate instance is needed for each distinct text.
     */
    public static View.OnClickListener of(PerfectInfoFragment fragment, String text) {
        return new PerfectInfoTextClickListener(fragment, text);
    }

    @Override
    public void onClick(View v) {
        PerfectInfoFragment.handleTextClick(fragment, text, v);
    }
}
