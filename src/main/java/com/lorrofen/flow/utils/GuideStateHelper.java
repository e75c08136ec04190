/*
 * Marks the guide as shown and starts the reporting and stay-time tracking tied to reaching the
 * main tab. onEnterMainTab sets the static flag, reports the app open and daily activity, calls
 * the push data provider getter, and starts app-stay statistics. Last, when the activity is a
 * MainTabActivity showing a TownFeedFragment, it saves whether the nearby blue background should
 * show.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.fragment.TownFeedFragment;
import com.lorrofen.flow.splash.startup.SplashLauncher;
import com.lorrofen.flow.statistics.StayDurationStatistics;

public class GuideStateHelper {

    /**
     * Held in memory only and starts false; only setGuideShown changes it, and onEnterMainTab
     * always sets it to true.
     */
    private static boolean guideShown;

    public static boolean isGuideShown() {
        return guideShown;
    }

    public static void setGuideShown(boolean guideShown) {
        GuideStateHelper.guideShown = guideShown;
    }

    public static void onEnterMainTab(Activity activity) {
        setGuideShown(true);
        SplashLauncher.reportAppOpen(true);
        FeedStatsHelper.reportDailyActive();
        FlowApplication.getPushDataProvider();
        StayDurationStatistics.startAppStay();
        updateNearbyBlueBg(activity);
    }

    /**
     * Does nothing unless both type checks pass; the stored flag is the inverse of hasFeeds, so an
     * empty feed turns the background on.
     */
    private static void updateNearbyBlueBg(Activity activity) {
        if (activity instanceof MainTabActivity) {
            BaseFragment fragment = ((MainTabActivity) activity).getCurrentFragment();
            if (fragment instanceof TownFeedFragment) {
                TownFeedFragment feedFragment = (TownFeedFragment) fragment;
                boolean hasFeeds = feedFragment.hasFeeds();
                AppGuideDataProvider dataProvider = FlowApplication.getAppGuideDataProvider();
                dataProvider.setShowBlueBgInNearbyStudent(!hasFeeds);
                // saveData runs after the setter so the value just set is the one saved.
                dataProvider.saveData();
            }
        }
    }
}
