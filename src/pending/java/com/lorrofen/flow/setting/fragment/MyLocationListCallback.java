package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

/**
 * Passes a list result to the fragment's handler as a raw List.
 */
final class MyLocationListCallback implements Callback2 {
	private final SettingMyLocationFragment fragment;

	private MyLocationListCallback(SettingMyLocationFragment fragment) {
		this.fragment = fragment;
	}

	public static Callback2 create(SettingMyLocationFragment fragment) {
		return new MyLocationListCallback(fragment);
	}

	@Override
	public void call(Object o) {
		// Element types are not checked here.
		SettingMyLocationFragment.access$10300(fragment, (List) o);
	}
}
