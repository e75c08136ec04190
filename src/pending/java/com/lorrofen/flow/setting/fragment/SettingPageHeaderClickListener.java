/*
 * Forwards each click to SettingPageFragment.onHeaderClick, handing over the clicked view
 * unchanged.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class SettingPageHeaderClickListener implements View.OnClickListener {
    private final SettingPageFragment fragment;

    private SettingPageHeaderClickListener(SettingPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Private constructor makes this the only way to build one; each call returns a new listener
     * bound to the given fragment.
     */
    public static View.OnClickListener create(SettingPageFragment fragment) {
        return new SettingPageHeaderClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onHeaderClick(view);
    }
}
