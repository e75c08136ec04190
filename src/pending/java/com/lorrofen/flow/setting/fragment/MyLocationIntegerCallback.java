/*
 * Deletes a saved location picked by list position: it removes the stored roam position through
 * the fragment's location manager, drops the matching row from the adapter's data and redraws the
 * list.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.setting.location.SettingMyLocationModel;

/**
 * Passes a single Integer result to the fragment's handler.
 */
final class MyLocationIntegerCallback implements Callback2 {
	private final SettingMyLocationFragment fragment;

	private MyLocationIntegerCallback(SettingMyLocationFragment fragment) {
		this.fragment = fragment;
	}

	public static Callback2 create(SettingMyLocationFragment fragment) {
		return new MyLocationIntegerCallback(fragment);
	}

	@Override
	public void call(Object o) {
		// The argument must be an Integer; null passes the cast unchanged.
		Integer position = (Integer) o;
		// A null or out-of-range position does nothing, so a stale index is ignored.
		if (position != null && position >= 0 && position < fragment.locationAdapter.getData().size()) {
		    SettingMyLocationModel locationModel = fragment.locationAdapter.getData().get(position);
		    fragment.locationManager.deleteRoamPosition(locationModel.getItemAddressInfoData().getId());
		    // Unboxing selects remove(int), which removes by index; remove(Object) would search
		    // for an equal Integer element instead.
		    fragment.locationAdapter.getData().remove(position.intValue());
		    fragment.locationAdapter.notifyDataSetChanged();
		}
	}
}
