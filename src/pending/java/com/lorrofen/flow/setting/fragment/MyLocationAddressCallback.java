/*
 * Location callback that holds an owner and a list, and forwards each fix to
 * SettingMyLocationFragment$1.access$9600 together with both of them.
 */
package com.lorrofen.flow.setting.fragment;

import com.amap.api.location.AMapLocation;
import com.lorrofen.flow.utils.location.LocationHelper;

import java.util.List;

final class MyLocationAddressCallback implements LocationHelper.LocationCallback {
	private final SettingMyLocationFragment$1 owner;
	/**
	 * Raw list kept as given and passed along unchanged on each location update.
	 */
	private final List list;

	private MyLocationAddressCallback(SettingMyLocationFragment$1 owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	public static LocationHelper.LocationCallback create(SettingMyLocationFragment$1 owner, List list) {
		return new MyLocationAddressCallback(owner, list);
	}

	@Override
	public void onLocation(AMapLocation aMapLocation) {
		SettingMyLocationFragment$1.access$9600(owner, list, aMapLocation);
	}
}
