package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.setting.location.SettingMyLocationModel;

import rx.functions.Action2;

/**
 * Adapts an Action2 to the fragment's handler, which takes an Integer and a
 * SettingMyLocationModel.
 */
final class MyLocationPairCallback implements Action2 {
	private final SettingMyLocationFragment fragment;

	private MyLocationPairCallback(SettingMyLocationFragment fragment) {
		this.fragment = fragment;
	}

	public static Action2 create(SettingMyLocationFragment fragment) {
		return new MyLocationPairCallback(fragment);
	}

	@Override
	public void call(Object o1, Object o2) {
		// Both arguments are cast unchecked; values of other types throw ClassCastException.
		SettingMyLocationFragment.access$10100(fragment, (Integer) o1, (SettingMyLocationModel) o2);
	}
}
