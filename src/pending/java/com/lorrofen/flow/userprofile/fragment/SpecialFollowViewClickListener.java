/*
 * Click listener that forwards every click, with the clicked view and the captured fragment, to
 * SpecialFollowFragment.handleViewClick, which is a separate handler from the one behind
 * SpecialFollowClickListener.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

final class SpecialFollowViewClickListener implements View.OnClickListener {
    private final SpecialFollowFragment fragment;

    private SpecialFollowViewClickListener(SpecialFollowFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SpecialFollowFragment fragment) {
        return new SpecialFollowViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        SpecialFollowFragment.handleViewClick(fragment, view);
    }
}
