/*
 * Forwards each click to BindAccountChangeFragment.onSubmitClick, handing over the clicked view
 * unchanged.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class BindAccountChangeSubmitClickListener implements View.OnClickListener {
    private final BindAccountChangeFragment fragment;

    private BindAccountChangeSubmitClickListener(BindAccountChangeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The private constructor makes this the only entry point; each call returns a new listener
     * bound to the given fragment.
     */
    public static View.OnClickListener create(BindAccountChangeFragment fragment) {
        return new BindAccountChangeSubmitClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSubmitClick(view);
    }
}
