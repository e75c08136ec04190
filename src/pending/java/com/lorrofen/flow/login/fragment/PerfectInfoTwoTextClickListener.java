package com.lorrofen.flow.login.fragment;

import android.view.View;

/**
 * Click listener that carries two strings, fixed at creation, into the fragment's handler; the
 * order of the two strings matters to the handler.
 */
final class PerfectInfoTwoTextClickListener implements View.OnClickListener {
    private final PerfectInfoFragment fragment;
    private final String firstText;
    private final String secondText;

    private PerfectInfoTwoTextClickListener(PerfectInfoFragment fragment, String firstText, String secondText) {
        this.fragment = fragment;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static View.OnClickListener create(PerfectInfoFragment fragment, String firstText, String secondText) {
        return new PerfectInfoTwoTextClickListener(fragment, firstText, secondText);
    }

    @Override
    public void onClick(View view) {
        // Forwards firstText before secondText, so the argument order at creation must match what
        // the handler expects.
        PerfectInfoFragment.access$10600(fragment, firstText, secondText, view);
    }


}
