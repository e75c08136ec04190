package com.lorrofen.flow.login.fragment;

import android.view.View;

/**
 * Click listener that carries two strings, fixed at creation, into the fragment's handler; the
 * order of the two strings matters to the handler.
 */
final class OldPerfectInfoTwoTextClickListener implements View.OnClickListener {
    private final OldPerfectInfoFragment fragment;
    private final String firstText;
    private final String secondText;

    private OldPerfectInfoTwoTextClickListener(OldPerfectInfoFragment fragment, String firstText, String secondText) {
        this.fragment = fragment;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static View.OnClickListener create(OldPerfectInfoFragment fragment, String firstText, String secondText) {
        return new OldPerfectInfoTwoTextClickListener(fragment, firstText, secondText);
    }

    @Override
    public void onClick(View view) {
        // Forwards firstText before secondText; swapping them at creation changes what the handler
        // receives.
        OldPerfectInfoFragment.access$11000(fragment, firstText, secondText, view);
    }


}
