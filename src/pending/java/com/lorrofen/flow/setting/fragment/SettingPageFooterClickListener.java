/*
 * Forwards each click to SettingPageFragment.onFooterClick, handing over the clicked view
 * unchanged.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

final class SettingPageFooterClickListener implements View.OnClickListener {
    private final SettingPageFragment fragment;

    private SettingPageFooterClickListener(SettingPageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Private constructor makes this the only way to build one; each call returns a new listener
     * bound to the given fragment.
     */
    public static View.OnClickListener create(SettingPageFragment fragment) {
        return new SettingPageFooterClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onFooterClick(view);
    }
}
