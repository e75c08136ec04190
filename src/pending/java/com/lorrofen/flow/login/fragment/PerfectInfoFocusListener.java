package com.lorrofen.flow.login.fragment;

import android.view.View;

/**
 * Focus listener that forwards focus changes to the fragment.
 */
final class PerfectInfoFocusListener implements View.OnFocusChangeListener {
    private final PerfectInfoFragment fragment;

    private PerfectInfoFocusListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(PerfectInfoFragment fragment) {
        return new PerfectInfoFocusListener(fragment);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Runs on both focus gain and loss.
        PerfectInfoFragment.access$10700(fragment, view, hasFocus);
    }


}
