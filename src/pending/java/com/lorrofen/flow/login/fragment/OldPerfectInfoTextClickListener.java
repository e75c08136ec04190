package com.lorrofen.flow.login.fragment;

import android.view.View;

/**
 * Click listener that carries one string, fixed at creation, into the fragment's click handler.
 */
final class OldPerfectInfoTextClickListener implements View.OnClickListener {
    private final OldPerfectInfoFragment fragment;
    private final String text;

    private OldPerfectInfoTextClickListener(OldPerfectInfoFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static View.OnClickListener create(OldPerfectInfoFragment fragment, String text) {
        return new OldPerfectInfoTextClickListener(fragment, text);
    }

    @Override
    public void onClick(View view) {
        // The text is the one captured when the listener was created, not read from the view.
        OldPerfectInfoFragment.access$10600(fragment, text, view);
    }


}
