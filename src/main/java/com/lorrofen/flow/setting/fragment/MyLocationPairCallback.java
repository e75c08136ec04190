/*
 * Handles a tap on a location row. Users who are not VIP get the recharge dialog and nothing else
 * changes. VIP users get the tapped row selected, its address cached and saved as the VIP
 * location, and are sent back to the city page.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.setting.location.SettingMyLocationModel;

import rx.functions.Action2;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import java.util.List;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.widget.VipRechargeCard;

final class MyLocationPairCallback implements Action2 {
	private final SettingMyLocationFragment fragment;

	private MyLocationPairCallback(SettingMyLocationFragment fragment) {
		this.fragment = fragment;
	}

	public static Action2 create(SettingMyLocationFragment fragment) {
		return new MyLocationPairCallback(fragment);
	}

	@Override
	public void call(Object position, Object locationModel) {
		if (!ProfileHelper.isVipUser2()) {
		    VipRechargeCard.showDialog(fragment.getActivity(), VipRechargeCard.Type.TYPE_LOCATION);
		    return;
		}
		List<SettingMyLocationModel> locationDataList = fragment.locationAdapter.getData();
		// Exactly one row ends up selected: the one at position. Every other row is cleared.
		for (int i = 0; i < locationDataList.size(); i++) {
		    locationDataList.get(i).setSelected(i == (Integer) position);
		}
		ItemAddressInfoData infoData = ((SettingMyLocationModel) locationModel).getItemAddressInfoData();
		// Only position 0 is treated as the current location; any other row is flagged as a
		// chosen, non-current address.
		infoData.setCurrentLocation((Integer) position == 0);
		fragment.homePageDataProvider.setCacheVipSelectLocation(infoData);
		fragment.homePageDataProvider.saveData();
		fragment.locationAdapter.notifyDataSetChanged();
		fragment.returnToCityPage();
	}
}
