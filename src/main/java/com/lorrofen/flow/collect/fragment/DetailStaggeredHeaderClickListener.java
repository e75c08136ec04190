/*
 * Turns a view click into a change of DetailStaggeredFragment's manage mode.
 */
package com.lorrofen.flow.collect.fragment;

import android.view.View;

/**
 * Forwards clicks to DetailStaggeredFragment.toggleManageMode. Each instance is tied to one fragment.
 */
final class DetailStaggeredHeaderClickListener implements View.OnClickListener {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredHeaderClickListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredHeaderClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // DetailStaggeredDialogListener calls the same toggleManageMode after removing favorites,
        // so both paths change the mode through one method.
        this.fragment.toggleManageMode();
    }

}
