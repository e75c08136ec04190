/*
 * Wraps a single location request and nearby POI searches. Creating an instance starts the request
 * at once. Listeners added through addListener, and a LocationCallback set through
 * setLocationCallback, wait in fields until the location event arrives. That event notifies each
 * pending listener with latitude, longitude and province, then the callback, then clears both and
 * destroys the client, so an instance delivers one fix. locate answers from the cached home-page
 * location or else creates a fresh instance whose CacheLocationListener fills the cache.
 */
package com.lorrofen.flow.utils.location;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.listener.Callback2;

import java.util.ArrayList;
import java.util.List;

/**
 * Project: Flow
 * Description:定位相关助手
 */
public final class LocationHelper {

    public interface LocationResultListener {
        void onLocation(double la, double lo, String city);
    }

    public interface LocationCallback {
        void onLocation(AMapLocation aMapLocation);
    }

    /**
     * Filled between construction and the location event, and cleared after that event, so
     * listeners added later are not notified by this instance.
     */
    private List<LocationResultListener> pendingListeners = new ArrayList<>();
    private LocationCallback locationCallback;
    private final CommentDataProvider commentDataProvider;
    private String poiType;
    private AMapLocationClient locationClient;
    /**
     * Handles the fix requested in the constructor and then tears the client down.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.d("location", "onLocationChanged: "+aMapLocation.getLatitude());
            double longitude = aMapLocation.getLongitude();

            // For error code 12 both coordinates are set to 0, so listeners and the callback
            // receive 0, 0 instead of the reported values.
            if (aMapLocation.getErrorCode() == 12) {
                aMapLocation.setLatitude(0);
                aMapLocation.setLongitude(0);
            }

            if (pendingListeners.size() > 0) {
                for (LocationResultListener listener : pendingListeners) {
                    // shouldSkipListener returns false, so each pending listener is notified in
                    // add order.
                    if (shouldSkipListener(aMapLocation, listener)) {
                        break;
                    }
                    // The province is passed in the city slot of LocationResultListener.
                    listener.onLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(),
                            aMapLocation.getProvince());
                }
            }

            if (locationCallback != null) {
                locationCallback.onLocation(aMapLocation);
            }
            // The callback is reset even when it was null, so it fires for at most one fix.
            locationCallback = null;

            // Clearing, unregistering and destroying here make the instance single-use; another
            // fix needs create() again.
            pendingListeners.clear();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    };
    private boolean shouldSkipListener(AMapLocation aMapLocation, LocationResultListener listener) {
        return false;
    }

    public static LocationHelper create() {
        return new LocationHelper();
    }

    private LocationHelper() {
        commentDataProvider = FlowApplication.getSharedPreferenceProvider().getCommentDataProvider();
        // The POI category for both search methods is read from a string resource once per
        // instance.
        poiType = ResourceUtils.getString(R.string.query_poi_type);

        locationClient = new AMapLocationClient(ContextHolder.getContext());
        locationClient.setLocationListener(locationListener);
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The client is configured for a single fix rather than continuous updates.
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(clientOption);

        // The request starts inside the constructor, so callers attach listeners or a callback
        // immediately after create().
        locationClient.startLocation();
    }

    @SuppressWarnings("unchecked")
    public void locate(final Callback2<GeoLocation> geoCallback) {
        // A cached GeoLocation answers at once, without any new location request.
        final GeoLocation geoLocation = FlowApplication.getHomePageDataProvider().getCacheLocation();
        if (geoLocation != null) {
            geoCallback.call(geoLocation);
        } else {
            // A separate helper does the request, so this instance's own pending listeners are not
            // involved. CacheLocationListener caches the fix before calling geoCallback, so later
            // calls take the cached branch.
            create().addListener(CacheLocationListener.create(geoCallback));
        }
    }

    public void addListener(final LocationResultListener locationResultListener) {
        // Duplicates are kept, and each copy is notified.
        pendingListeners.add(locationResultListener);
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    /**
     * 搜索地点
     *
     * @param latitude    latitude
     * @param longitude   longitude
     * @param searchPoiResultListener search poi listener
     */
    public void searchPoi(double latitude, double longitude, OnPoiSearchListener searchPoiResultListener) {
        // The query uses an empty keyword with the configured category, at most 5 results per
        // page, bounded by a circle of radius 2000 around the given point. Results go
        // asynchronously to the caller's listener.
        PoiSearch.Query poiQuery = new PoiSearch.Query("", poiType);
        poiQuery.setPageSize(5);
        PoiSearch poiSearch = new PoiSearch(ContextHolder.getContext(), poiQuery);
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 2000);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(searchPoiResultListener);
        poiSearch.searchPOIAsyn();
    }

    public void searchNearestPoi(double latitude, double longitude, final Callback2<PoiItem> callback) {
        // Same query as searchPoi, but only the first POI is reported through the callback.
        PoiSearch.Query poiQuery = new PoiSearch.Query("", poiType);
        poiQuery.setPageSize(5);
        PoiSearch poiSearch = new PoiSearch(ContextHolder.getContext(), poiQuery);
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 2000);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(new OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A null result, a null first item or a null callback each end without calling
                // back, so the caller gets no signal in those cases.
                if (poiResult != null) {
                    PoiItem poiItem = CollectionUtils.getFirstOrNull(poiResult.getPois());
                    if (callback != null && poiItem != null) {
                        callback.call(poiItem);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    public final static boolean isLocationEnabled(Context context){
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 定位数据来源
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Returns true when either the GPS or the network provider is enabled.
        boolean internet = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || internet) {
            return true;
        } else {
            return false;
        }
    }
}
