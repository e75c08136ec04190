/*
 * Click handler that opens the fragment's avatar picker. Which view was clicked does not matter,
 * so the same handler can be attached to several views.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class PerfectInfoClickListener implements View.OnClickListener {
    private final PerfectInfoFragment fragment;

    private PerfectInfoClickListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PerfectInfoFragment fragment) {
        return new PerfectInfoClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.openAvatarPicker();
    }


}
