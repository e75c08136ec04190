/*
 * Forwards each click to BindAccountChangeFragment.onViewClick with the clicked view, and keeps
 * only the fragment reference.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class BindAccountChangeClickListener implements View.OnClickListener {
    private final BindAccountChangeFragment fragment;

    private BindAccountChangeClickListener(BindAccountChangeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances come only from here; each call returns a new
     * listener bound to the given fragment.
     */
    public static View.OnClickListener create(BindAccountChangeFragment fragment) {
        return new BindAccountChangeClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }
}
