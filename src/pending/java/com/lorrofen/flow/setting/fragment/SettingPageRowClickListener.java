/*
 * Forwards each click to SettingPageFragment.onRowClick, handing over the clicked view unchanged.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class SettingPageRowClickListener implements View.OnClickListener {
    private final SettingPageFragment fragment;

    private SettingPageRowClickListener(SettingPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Private constructor makes this the only way to build one; each call returns a new listener
     * bound to the given fragment.
     */
    public static View.OnClickListener create(SettingPageFragment fragment) {
        return new SettingPageRowClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onRowClick(view);
    }
}
