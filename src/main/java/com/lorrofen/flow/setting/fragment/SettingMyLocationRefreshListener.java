/*
 * Bridges the recycler's load-more event to SettingMyLocationFragment: each load-more asks the
 * fragment for the location list again through requestLocationList.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class SettingMyLocationRefreshListener implements RecyclerListeners.RecyclerRefreshListener {
    private final SettingMyLocationFragment fragment;

    private SettingMyLocationRefreshListener(SettingMyLocationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; each call returns
     * a new listener bound to the given fragment.
     */
    public static RecyclerListeners.RecyclerRefreshListener create(SettingMyLocationFragment fragment) {
        return new SettingMyLocationRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        fragment.requestLocationList();
    }
}
