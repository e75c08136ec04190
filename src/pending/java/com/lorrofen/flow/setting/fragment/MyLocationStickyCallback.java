package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.recyclerview.stickyDecoration.StickyDecorationCallbacks;

/**
 * Reports which sticky header is currently shown to the location fragment.
 */
final class MyLocationStickyCallback implements StickyDecorationCallbacks.StickyItemCallback {
	private final SettingMyLocationFragment fragment;

	private MyLocationStickyCallback(SettingMyLocationFragment fragment) {
		this.fragment = fragment;
	}

	public static StickyDecorationCallbacks.StickyItemCallback create(SettingMyLocationFragment fragment) {
		return new MyLocationStickyCallback(fragment);
	}

	@Override
	public void onStickyItemChanged(int pos, int groupId) {
		// Both the adapter position and the group ID are passed through unchanged.
		SettingMyLocationFragment.access$10400(fragment, pos, groupId);
	}
}
