package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.recyclerview.stickyDecoration.StickyDecorationCallbacks;
import com.lorrofen.flow.R;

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
		if (groupId == R.id.text_header_clear_date) {
		    fragment.clearHistoryLocations();
		}
	}
}
