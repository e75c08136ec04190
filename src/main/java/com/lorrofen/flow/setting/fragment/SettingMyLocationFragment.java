/*
 * Lists locations the user can pick from, grouped under sticky headers: a current-location entry
 * built from the device location when permission is granted, followed by roam locations fetched
 * from RoamLocationRepository. The adapter's list is the shared state; selecting, adding, deleting
 * and clearing all change its entries and selected flags in place. Choices are written to
 * HomePageDataProvider's cached VIP location and saved, and the screen closes when it was opened
 * from the city page. Users who are not VIP get a recharge dialog instead of selecting or adding.
 * loadData depends on the adapter and list that initViews sets up.
 */
package com.lorrofen.flow.setting.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.recyclerview.stickyDecoration.PowerfulStickyDecoration;
import com.lorrofen.flow.commonui.recyclerview.stickyDecoration.callback.HeaderViewProvider;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.setting.activity.AddRoamLocationActivity;
import com.lorrofen.flow.setting.location.RoamLocationRepository;
import com.lorrofen.flow.setting.location.SettingMyLocationAdapter;
import com.lorrofen.flow.setting.location.SettingMyLocationModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.widget.VipRechargeCard;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SettingMyLocationFragment extends AsyncLoadFragment {

    @Bind(R.id.text_add_roam_location_button)
    TextView textAddRoamLocationButton;
    @Bind(R.id.pullRecyclerView)
    PullRecyclerView pullRecyclerView;
    HomePageDataProvider homePageDataProvider;
    RoamLocationRepository locationManager;
    SettingMyLocationAdapter locationAdapter;
    /**
     * Read once in initViews and never reassigned. It only decides which freshly loaded entry
     * starts selected.
     */
    ItemAddressInfoData selectedLocation;
    /**
     * Set from the intent extra in loadData, so it stays false until loadData has run.
     */
    private boolean fromCityPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_my_location;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        homePageDataProvider = FlowApplication.getHomePageDataProvider();
        locationManager = new RoamLocationRepository();
        selectedLocation = homePageDataProvider.getCacheVipSelectLocation();

        setupRecyclerView();

        // Clicks are throttled to one per 1000 ms. While the list is still refreshing the tap is
        // ignored, so the add page never opens before the list is loaded.
        FeedViewUtils.setIntervalClickListener(textAddRoamLocationButton, 1 * 1000, v -> {
            if (pullRecyclerView.isRefreshing()) {
                return;
            }
            FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_ADD_ROAM_LOCATION_BUTTON);
            if (!ProfileHelper.isVipUser2()) {
                VipRechargeCard.showDialog(getActivity(), VipRechargeCard.Type.TYPE_LOCATION);
                return;
            }
            // 以当前选中的位置进入添加漫游位置页面
            for (SettingMyLocationModel locationModel : locationAdapter.getData()) {
                // The first selected entry is used. It counts as a roam location whenever its
                // group name is not the current-location tip. If nothing is selected, the tap does
                // nothing.
                if (locationModel.isSelected()) {
                    boolean isRoamLocation = !ResourceUtils.getString(R.string.text_current_location_tip)
                            .equals(locationModel.getGroupName());
                    AddRoamLocationActivity.start(getActivity(), isRoamLocation, locationModel.getItemAddressInfoData());
                    return;
                }
            }
        });
    }

    private void setupRecyclerView() {
        // Pull-to-refresh is off, but load more is on and calls requestLocationList again, which
        // appends whatever the repository returns.
        pullRecyclerView.setCanRefresh(false);
        pullRecyclerView.setCanLoadMore(true);
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addStickyDecoration();
        locationAdapter = new SettingMyLocationAdapter();
        locationAdapter.setData(new ArrayList<SettingMyLocationModel>());
        pullRecyclerView.setAdapter(locationAdapter);
        pullRecyclerView.setLoadMoreListener(this::requestLocationList);
        // Exactly one entry ends up selected, the tapped position. The change is saved to the
        // provider before the list redraws and the screen may close.
        locationAdapter.setSelectCallback((position, locationModel) -> {
            if (!ProfileHelper.isVipUser2()) {
                VipRechargeCard.showDialog(getActivity(), VipRechargeCard.Type.TYPE_LOCATION);
                return;
            }
            List<SettingMyLocationModel> locationDataList = locationAdapter.getData();
            for (int i = 0; i < locationDataList.size(); i++) {
                locationDataList.get(i).setSelected(i == position);
            }
            ItemAddressInfoData infoData = locationModel.getItemAddressInfoData();
            // Only the current-location entry, found by its group name, is flagged as current.
            infoData.setCurrentLocation(ResourceUtils.getString(R.string.text_current_location_tip)
                    .equals(locationModel.getGroupName()));
            homePageDataProvider.setCacheVipSelectLocation(infoData);
            homePageDataProvider.saveData();
            locationAdapter.notifyDataSetChanged();
            returnToCityPage();
        });
        // Null or out-of-range positions are ignored. intValue() makes the call List.remove(int)
        // by index rather than remove(Object), which would look for an Integer element.
        locationAdapter.setPositionCallback(position -> {
            if (position != null && position >= 0 && position < locationAdapter.getData().size()) {
                SettingMyLocationModel locationModel = locationAdapter.getData().get(position);
                locationManager.removeRoamPosition(locationModel.getItemAddressInfoData().getId());
                locationAdapter.getData().remove(position.intValue());
                locationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        // A detached or finishing fragment has no usable activity for the intent or the permission
        // request.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        fromCityPage = getActivity().getIntent().getBooleanExtra("key_from_city_page", false);

        // Marking the list as refreshing blocks the add button until requestLocationList calls
        // stopRefreshing.
        pullRecyclerView.setRefreshing(true);
        PermissionHelper.requestLocation(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                List<SettingMyLocationModel> modelList = locationAdapter.getData();
                com.lorrofen.flow.utils.location.LocationHelper.create().setLocationCallback(location -> {
                    ItemAddressInfoData infoData = new ItemAddressInfoData();
                    infoData.setAddress(location.getAddress());
                    infoData.setCityname(location.getCity());
                    infoData.setName(location.getPoiName());
                    infoData.setCurrentLocation(true);
                    // The id is the current time in milliseconds as a string. The location list is
                    // stored longitude first, then latitude.
                    infoData.setId(String.valueOf(System.currentTimeMillis()));
                    infoData.setLocation(Arrays.asList(location.getLongitude(), location.getLatitude()));
                    SettingMyLocationModel locationModel = new SettingMyLocationModel(
                            ResourceUtils.getString(R.string.text_current_location_tip), infoData);
                    // The current-location entry starts selected when no choice is cached or the
                    // cached choice was a current location. A cached roam choice leaves it
                    // unselected, and the matching roam entry is selected in requestLocationList
                    // instead.
                    locationModel.setSelected(selectedLocation == null || selectedLocation.isCurrentLocation());
                    modelList.add(locationModel);
                    locationAdapter.notifyDataSetChanged();
                    // The cached choice is refreshed with the current location only when that
                    // entry is the selected one.
                    if (locationModel.isSelected()) {
                        homePageDataProvider.setCacheVipSelectLocation(infoData);
                        homePageDataProvider.saveData();
                    }
                    // Roam locations load only after the location callback, so the
                    // current-location entry comes first. When permission is refused there is no
                    // such entry and only roam locations are listed.
                    requestLocationList();
                });
            }

            @Override
            public void onRequestPermissionFailure() {
                requestLocationList();
            }
        }, new RxPermissions(getActivity()));
    }

    /**
     * An empty or null result turns off load more and adds nothing. Otherwise each returned
     * location is appended under the roam group name. For example, with 1 existing entry and 3
     * returned, notifyItemRangeInserted(1, 3) runs.
     */
    final void requestLocationList() {
        locationManager.fetchRoamPositions(list -> {
            pullRecyclerView.stopRefreshing();
            pullRecyclerView.refreshData(true);
            if (CollectionUtils.isEmpty(list)) {
                pullRecyclerView.setCanLoadMore(false);
                return;
            }
            List<SettingMyLocationModel> locationDataList = locationAdapter.getData();
            int oldSize = locationDataList.size();
            for (ItemAddressInfoData infoData : list) {
                SettingMyLocationModel locationModel = new SettingMyLocationModel(
                        ResourceUtils.getString(R.string.text_my_roam_location), infoData);
                // Only the entry whose id equals the cached selection's id starts selected. With
                // no cached selection, no roam entry is selected.
                locationModel.setSelected(selectedLocation != null && selectedLocation.getId().equals(infoData.getId()));
                locationDataList.add(locationModel);
            }
            locationAdapter.notifyItemRangeInserted(oldSize, locationDataList.size() - oldSize);
        });
    }

    /**
     * Called with a location created elsewhere. The loop clears selected flags entry by entry and
     * stops at the first entry with the same id. In that case nothing is added, saved or closed.
     */
    public void addRoamLocation(ItemAddressInfoData locationData) {
        SettingMyLocationModel model = new SettingMyLocationModel(ResourceUtils.getString(R.string.text_my_roam_location), locationData);
        List<SettingMyLocationModel> locationDataList = locationAdapter.getData();

        boolean isAdd = true;
        for (SettingMyLocationModel locationModel : locationDataList) {
            locationModel.setSelected(false);
            if (locationModel.getItemAddressInfoData().getId().equals(locationData.getId())) {
                isAdd = false;
                break;
            }
        }
        // A new location is appended as the selected entry, cached and saved as the choice, stored
        // in the repository, and then the screen may close.
        if (isAdd) {
            model.setSelected(true);
            locationDataList.add(model);
            locationAdapter.notifyDataSetChanged();
            homePageDataProvider.setCacheVipSelectLocation(locationData);
            homePageDataProvider.saveData();
            locationManager.addRoamPosition(locationData);

            returnToCityPage();
        }
    }

    /**
     * Closes the screen only when loadData found the city-page extra set to true. Otherwise the
     * user stays on this list.
     */
    final void returnToCityPage() {
        if (fromCityPage) {
            ActivityLauncher.finishWithMainAnim(getActivity());
        }
    }

    private void addStickyDecoration() {
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.create(new HeaderViewProvider() {
            @Override
            public View getHeaderView(int position) {
                // Positions past the end of the list get no header. The clear button is hidden on
                // the header at position 0 and shown on every other position.
                if (locationAdapter.getData().size() > position) {
                    SettingMyLocationModel locationModel = locationAdapter.getData().get(position);
                    View headerView = ViewUtils.inflateLayoutFromApp(R.layout.item_setting_location_header_view);
                    ((TextView) headerView.findViewById(R.id.text_header_title)).setText(locationModel.getGroupName());
                    ((TextView) headerView.findViewById(R.id.text_header_clear_date)).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                    return headerView;
                }
                return null;
            }

            @Override
            public String getHeaderTitle(int position) {
                return locationAdapter.getData().size() > position ? locationAdapter.getData().get(position).getGroupName() : null;
            }
        }).setStickyCallback((position, viewId) -> {
            // Only taps on the clear-date view of a header act; other header views are ignored.
            if (viewId == R.id.text_header_clear_date) {
                clearHistoryLocations();
            }
        }).build();
        pullRecyclerView.getRecyclerView().addItemDecoration(decoration);
    }

    /**
     * Iterator.remove deletes roam entries during the walk without a
     * ConcurrentModificationException. Each current-location entry left behind is selected and
     * cached as the choice. With no such entry the list ends empty and the cached choice stays as
     * it was. The repository is cleared of all roam positions afterwards.
     */
    final void clearHistoryLocations() {
        Iterator<SettingMyLocationModel> locationModelIterator = locationAdapter.getData().iterator();
        while (locationModelIterator.hasNext()) {
            SettingMyLocationModel locationModel = locationModelIterator.next();
            if (!ResourceUtils.getString(R.string.text_current_location_tip).equals(locationModel.getGroupName())) {
                locationModelIterator.remove();
            } else {
                locationModel.setSelected(true);
                ItemAddressInfoData infoData = locationModel.getItemAddressInfoData();
                infoData.setCurrentLocation(true);
                homePageDataProvider.setCacheVipSelectLocation(infoData);
                homePageDataProvider.saveData();
            }
        }
        locationAdapter.notifyDataSetChanged();
        locationManager.removeAllRoamPositions();
    }
}
