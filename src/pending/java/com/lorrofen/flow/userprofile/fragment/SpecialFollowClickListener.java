/*
 * Click listener that forwards every click, with the clicked view and the captured fragment, to
 * the static SpecialFollowFragment.handleClick.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class SpecialFollowClickListener implements View.OnClickListener {
    private final SpecialFollowFragment fragment;

    private SpecialFollowClickListener(SpecialFollowFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SpecialFollowFragment fragment) {
        return new SpecialFollowClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        SpecialFollowFragment.handleClick(fragment, view);
    }
}
