/*
 * Shows one address on a map with a marker and nearby places in a list, and lets the user pick
 * one. onCreate reads the starting address from the intent and hands it to applyAddress, which
 * stores it, sets the marker tap action, runs searchNearbyPois and calls moveMarker. A list pick
 * only updates selectedAddress, the text and the marker; a marker tap finishes the screen, first
 * returning selectedAddress as JSON in roam mode. The map view receives this activity's create,
 * save, resume, pause and destroy calls.
 */
package com.lorrofen.flow.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.search.activity.SearchPageActivity;
import com.lorrofen.flow.setting.location.NearbyTop5AddressAdapter;
import com.lorrofen.flow.setting.location.NearbyTop5AddressModel;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.location.LocationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 添加漫游位置界面
 */
public class AddRoamLocationActivity extends BaseActivity {
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.text_address)
    TextView textAddress;
    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerView;
    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;
    private NearbyTop5AddressAdapter nearbyAdapter;
    /**
     * Roam mode flag set by applyAddress; it picks the title and marker label and whether a marker
     * tap returns a result.
     */
    boolean showRoamLocation;
    /**
     * Address currently chosen; a list item click replaces it, and a marker tap in roam mode sends
     * it back as JSON.
     */
    ItemAddressInfoData selectedAddress;

    /**
     * Launches for a result with request code 20001, the code SettingMyLocationActivity checks. A
     * null address is written by Gson as the text "null", which readSelectedAddress parses back to
     * null and replaces with its default.
     */
    public static void start(Activity activity, final boolean showRoamLocation, final ItemAddressInfoData itemAddressInfoData) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_roam_location_show", showRoamLocation);
        bundle.putString("key_select_item_address_data", JsonUtils.getPlainGson().toJson(itemAddressInfoData));
        ActivityLauncher.startActivityForResult(activity, AddRoamLocationActivity.class, bundle, 20001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_roam_location);
        ButterKnife.bind(this);
        // The map view is created with the saved state here, before configureMap and applyAddress
        // use its map.
        mapView.onCreate(savedInstanceState);
        recyclerView.setCanLoadMore(false);
        recyclerView.setCanRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        nearbyAdapter = new NearbyTop5AddressAdapter();
        nearbyAdapter.setData(new ArrayList());
        recyclerView.setAdapter(nearbyAdapter);
        configureMap();
        boolean showRoamLocation = getIntent().getBooleanExtra("key_is_roam_location_show", false);
        selectedAddress = readSelectedAddress();
        applyAddress(selectedAddress, showRoamLocation);
        FeedViewUtils.setIntervalClickListener(customTitleBarItem.getRightIcon(), 1000L, aVoid -> SearchPageActivity.start(this));
        FeedViewUtils.setIntervalClickListener(customTitleBarItem.getLeftIcon(), 1000L, aVoid -> ActivityLauncher.finishActivity(this));
        // A list item click shows that place's address and moves the marker using the current roam
        // flag; it does not run a new nearby search.
        nearbyAdapter.setItemClickListener(itemAddressInfoData -> {
            this.selectedAddress = itemAddressInfoData;
            showAddressText(itemAddressInfoData, this.showRoamLocation);
            moveMarker(this.showRoamLocation, itemAddressInfoData.getLocation());
        });
    }

    private ItemAddressInfoData readSelectedAddress() {
        // Gson gives null for a missing extra or the text "null"; then a default with fixed
        // location, address and name and a time-based id is used, so this method never returns
        // null.
        ItemAddressInfoData itemAddressInfoData = JsonUtils.getPlainGson().fromJson(getIntent().getStringExtra("key_select_item_address_data"), ItemAddressInfoData.class);
        if (itemAddressInfoData == null) {
            itemAddressInfoData = new ItemAddressInfoData();
            itemAddressInfoData.setLocation(Arrays.asList(116.397451, 39.909187));
            itemAddressInfoData.setAddress("北京市");
            itemAddressInfoData.setName("天安门");
            itemAddressInfoData.setId(String.valueOf(System.currentTimeMillis()));
        }
        return itemAddressInfoData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a picked address returned under request code 10001; it is always shown in roam
        // mode and, with a usable location, reruns the nearby search.
        if (requestCode == 10001 && data != null) {
            ItemAddressInfoData itemAddressInfoData = JsonUtils.getPlainGson().fromJson(
                    data.getStringExtra("key_select_item_address_data"), ItemAddressInfoData.class);
            if (itemAddressInfoData != null) {
                applyAddress(itemAddressInfoData, true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle it later gets back in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Hides the map's built-in location button, compass, zoom controls and scale bar and sets the
     * logo position.
     */
    private void configureMap() {
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(false);
        mapView.getMap().getUiSettings().setCompassEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setScaleControlsEnabled(false);
        mapView.getMap().getUiSettings().setLogoPosition(2);
    }

    /**
     * Stores the mode and address first, so they are set even when the location is unusable; with
     * fewer than two coordinates it stops there, leaving the old marker listener, list and marker
     * as they were.
     */
    private void applyAddress(ItemAddressInfoData itemAddressInfoData, boolean showRoamLocation) {
        this.showRoamLocation = showRoamLocation;
        this.selectedAddress = itemAddressInfoData;
        List<Double> location = itemAddressInfoData.getLocation();
        if (CollectionUtils.isEmpty(location) || location.size() < 2) {
            return;
        }
        // 点击标记：漫游位置时带回所选地址，否则直接返回
        mapView.getMap().setOnMarkerClickListener(marker -> {
            // The lambda uses the showRoamLocation passed to applyAddress but reads the
            // selectedAddress field at tap time, so a later list pick is what gets returned.
            if (!showRoamLocation) {
                ActivityLauncher.finishActivity(this);
            } else {
                Intent intent = new Intent();
                intent.putExtra("key_select_item_address_data", JsonUtils.getPlainGson().toJson(selectedAddress));
                setResult(0, intent);
                finish();
            }
            return true;
        });
        searchNearbyPois(itemAddressInfoData, showRoamLocation);
        moveMarker(showRoamLocation, location);
    }

    /**
     * Animates the camera to zoom 16 and, only when the animation finishes, draws the marker
     * labelled by mode. A list [a, b] becomes LatLng(b, a), so lists hold longitude first; a
     * cancelled animation adds no marker.
     */
    private void moveMarker(final boolean showRoamLocation, List<Double> location) {
        final LatLng latLng = new LatLng(location.get(1), location.get(0));
        com.amap.api.maps2d.CameraUpdate cameraUpdate = com.amap.api.maps2d.CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 16f));
        mapView.getMap().animateCamera(cameraUpdate, new com.amap.api.maps2d.AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // Clearing first keeps at most one marker on the map, since every call adds a new
                // one.
                mapView.getMap().clear();
                View view = ViewUtils.inflateLayoutFromApp(R.layout.layout_add_location_tip);
                TextView textTipTitle = (TextView) view.findViewById(R.id.text_title_tip);
                textTipTitle.setText(ResourceUtils.getString(showRoamLocation ? R.string.text_roam_location : R.string.text_my_location));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.icon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromView(view));
                mapView.getMap().addMarker(markerOptions);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Updates the address text, then asks LocationHelper for places around the location, passing
     * the list's two values in reverse order as moveMarker does.
     */
    private void searchNearbyPois(ItemAddressInfoData itemAddressInfoData, final boolean showRoamLocation) {
        showAddressText(itemAddressInfoData, showRoamLocation);
        List<Double> location = itemAddressInfoData.getLocation();
        LocationHelper.create().searchPoi(location.get(1), location.get(0), new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                List<ItemAddressInfoData> top5Address = new ArrayList<>();
                // A null result or null place list returns without touching the adapter, so the
                // previous nearby list stays shown.
                if (poiResult == null || poiResult.getPois() == null) {
                    return;
                }
                // Every returned place is added, however many there are; its point is stored as
                // [longitude, latitude] to match the other location lists.
                for (PoiItem poiItem : poiResult.getPois()) {
                    ItemAddressInfoData itemAddressInfoData = new ItemAddressInfoData();
                    itemAddressInfoData.setAddress(poiItem.getSnippet());
                    itemAddressInfoData.setCityname(poiItem.getCityName());
                    itemAddressInfoData.setId(poiItem.getPoiId());
                    itemAddressInfoData.setName(poiItem.getTitle());
                    itemAddressInfoData.setLocation(Arrays.asList(poiItem.getLatLonPoint().getLongitude(), poiItem.getLatLonPoint().getLatitude()));
                    top5Address.add(itemAddressInfoData);
                }
                showNearbyAddresses(top5Address);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * Shows the address, or an empty string when it is null or empty, and picks the roam or
     * my-location title.
     */
    final void showAddressText(ItemAddressInfoData itemAddressInfoData, boolean showRoamLocation) {
        String addressText = itemAddressInfoData.getAddress();
        textAddress.setText(TextUtils.isEmpty(addressText) ? "" : addressText);
        textTitle.setText(ResourceUtils.getString(showRoamLocation ? R.string.text_roam_location : R.string.text_my_location));
    }

    /**
     * Clears the adapter's list and refreshes, then wraps each address in a NearbyTop5AddressModel
     * and refreshes again; an empty input leaves the list empty.
     */
    private void showNearbyAddresses(List<ItemAddressInfoData> addressInfoDatas) {
        nearbyAdapter.getData().clear();
        nearbyAdapter.notifyDataSetChanged();
        for (ItemAddressInfoData addressInfoData : addressInfoDatas) {
            nearbyAdapter.getData().add(new NearbyTop5AddressModel(addressInfoData));
        }
        nearbyAdapter.notifyDataSetChanged();
    }

}
