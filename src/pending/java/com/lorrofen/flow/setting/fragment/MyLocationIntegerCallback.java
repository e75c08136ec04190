package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.listener.Callback2;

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
		SettingMyLocationFragment.access$10200(fragment, (Integer) o);
	}
}
