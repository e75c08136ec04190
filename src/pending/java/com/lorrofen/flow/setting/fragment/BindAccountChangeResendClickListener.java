/*
 * Forwards each click to BindAccountChangeFragment.onResendClick, handing over the clicked view
 * unchanged.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class BindAccountChangeResendClickListener implements View.OnClickListener {
    private final BindAccountChangeFragment fragment;

    private BindAccountChangeResendClickListener(BindAccountChangeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Private constructor leaves this factory as the sole way in; each call returns a new listener
     * bound to the given fragment.
     */
    public static View.OnClickListener create(BindAccountChangeFragment fragment) {
        return new BindAccountChangeResendClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onResendClick(view);
    }
}
