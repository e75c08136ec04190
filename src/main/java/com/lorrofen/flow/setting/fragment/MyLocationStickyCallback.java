package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.recyclerview.stickyDecoration.StickyDecorationCallbacks;
import com.lorrofen.flow.R;

/**
 * Handles a tap on a sticky header of the location list: a tap on its clear-date view clears the
 * fragment's location history.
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
		// groupId is the id of the tapped view inside the header.
		if (groupId == R.id.text_header_clear_date) {
		    fragment.clearHistoryLocations();
		}
	}
}
