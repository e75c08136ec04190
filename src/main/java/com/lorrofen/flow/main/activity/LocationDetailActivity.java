/*
 * Opens a place detail page hosted in a LocationDetailFragment, titled with the passed place name.
 * Both starters launch from ContextHolder's context with the place id and name, and one also adds
 * a serializable place info bean. Each then reports an enter-location-detail page action.
 */
package com.lorrofen.flow.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.main.fragment.LocationDetailFragment;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.ActivityLauncher;

public class LocationDetailActivity extends BaseSwipeBackActivity {

    public static void startLocationDetail(String locationId,String placeName) {
        Bundle bundle = new Bundle();
        bundle.putString("key_place_id", locationId);
        bundle.putString("key_place_name",placeName);
        ActivityLauncher.startContextActivityWithBundle(ContextHolder.getContext(), LocationDetailActivity.class, bundle);
        // The statistic is reported right after the launch call in both starters, so each start
        // call counts one enter event.
        recordEnterStatistics();
    }
    public static void startLocationDetailWithBean(String locationId,String placeName, LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean feedPlaceInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key_place_id", locationId);
        bundle.putString("key_place_name",placeName);
        // putSerializable requires the bean type to implement Serializable, which its use here
        // confirms.
        bundle.putSerializable("key_place_bean", feedPlaceInfoBean);
        ActivityLauncher.startContextActivityWithBundle(ContextHolder.getContext(), LocationDetailActivity.class, bundle);
        recordEnterStatistics();
    }

    /**
     * Shared by both starters so that the action and page type stay identical:
     * ENTER_LOCATION_DETAIL_PAGE on PAGE_OTHER.
     */
    private static void recordEnterStatistics() {
        FeedStatsHelper.reportPageAction(
                PageUserActionStatisticsData.ActionType.ENTER_LOCATION_DETAIL_PAGE,
                PageUserActionStatisticsData.PageType.PAGE_OTHER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (LocationDetailFragment) Fragment.instantiate(this, LocationDetailFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        // getStringExtra returns null when the name is absent, so the value goes through
        // ResourceUtils.toStringSafe before becoming the title.
        return ResourceUtils.toStringSafe(getIntent().getStringExtra("key_place_name"));
    }
}
