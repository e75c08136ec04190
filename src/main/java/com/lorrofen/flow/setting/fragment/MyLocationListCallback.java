/*
 * Takes one page of addresses for the location list. It stops the pull-to-refresh and appends one
 * model per address to the adapter's data. The model whose id equals the fragment's
 * selectedLocation is marked as selected, and only the new rows are reported to the adapter.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.setting.location.SettingMyLocationModel;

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
		List<ItemAddressInfoData> list = (List<ItemAddressInfoData>) o;
		fragment.pullRecyclerView.stopRefreshing();
		fragment.pullRecyclerView.refreshData(true);
		// A null or empty page turns off load-more and leaves the rows already shown unchanged.
		if (CollectionUtils.isEmpty(list)) {
		    fragment.pullRecyclerView.setCanLoadMore(false);
		    return;
		}
		List<SettingMyLocationModel> locationDataList = fragment.locationAdapter.getData();
		// The old size lets only the appended rows be announced; for example, 5 existing rows plus
		// 3 new addresses notify 3 insertions starting at position 5.
		int oldSize = locationDataList.size();
		for (ItemAddressInfoData infoData : list) {
		    SettingMyLocationModel locationModel = new SettingMyLocationModel(
		            ResourceUtils.getString(R.string.text_my_roam_location), infoData);
		    locationModel.setSelected(fragment.selectedLocation != null && fragment.selectedLocation.getId().equals(infoData.getId()));
		    locationDataList.add(locationModel);
		}
		fragment.locationAdapter.notifyItemRangeInserted(oldSize, locationDataList.size() - oldSize);
	}
}
