package com.lorrofen.flow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.lorrofen.flow.capture.arface.ArResourceInitializer;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.swipeback.lifecycle.ActivityLifecycleAdapter;
import com.lorrofen.flow.data.http.HttpManager;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;
import com.lorrofen.flow.data.persistence.provider.AppConfigDataProvider;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;
import com.lorrofen.flow.data.persistence.provider.BannerDataProvider;
import com.lorrofen.flow.data.persistence.provider.EditProfileDataProvider;
import com.lorrofen.flow.data.persistence.provider.EmojiUsedDataProvider;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.data.persistence.provider.PrepareSendFeedDataProvider;
import com.lorrofen.flow.data.persistence.provider.PushDataProvider;
import com.lorrofen.flow.data.persistence.provider.SearchAboutDataProvider;
import com.lorrofen.flow.data.persistence.provider.SettingPageDataProvider;
import com.lorrofen.flow.data.persistence.provider.SplashAdDataProvider;
import com.lorrofen.flow.data.persistence.provider.StatisticsDataProvider;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.lorrofen.flow.filterutils.ApplicationHolder;
import com.lorrofen.flow.service.NetObserverService;
import com.lorrofen.flow.tool.download.DownloadManager2;
import com.lorrofen.flow.utils.pageinfo.PageFlowTracker;

/**
 * The app's process entry and its locator: the data providers, the backend services and the
 * download manager are reached through the static getters here once onCreate has run.
 */
public class FlowApplication extends Application {

    /**
     * There is no debug build here: the services take their base API url from the setting page
     * data (SettingPageDataProvider.getCurrentBaseApiUrl), and no debug interceptors are added.
     */
    private static final boolean DEBUG_MODE = false;
    private static final boolean DRAW_EVEN_IN_RELEASE = false;

    private static FlowApplication instance;

    private static SharedPreferenceProvider sharedPreferenceProvider;

    private static HttpManager httpManager;

    private static DownloadManager2 downloadManager;

    private boolean netObserverStarted;

    // 冷启动开始的时间，启动时长上报后清零
    private static long launchTime;

    // 待上报的页面行为，上报后恢复为 INVALID_ACTION
    private static PageUserActionStatisticsData.ActionType actionType = PageUserActionStatisticsData.ActionType.INVALID_ACTION;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        launchTime = System.currentTimeMillis();

        ContextHolder.setContext(this);
        ResourceUtils.setContext(this);
        com.valrorel.baseutil.ContextHolder.init(this);
        ApplicationHolder.init(this);
        AppRuntime.init(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        PathConfig.initPaths(this);

        sharedPreferenceProvider = new SharedPreferenceProvider(this, !DEBUG_MODE);
        httpManager = new HttpManager(this, DEBUG_MODE, DRAW_EVEN_IN_RELEASE, sharedPreferenceProvider);
        // SplashLauncher reports this launch's duration once.
        getAppGuideDataProvider().setShouldUploadAppLaunchTimestamp(true);

        // ContextHolder.getActivity() gives the activity being created or shown.
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ContextHolder.setActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ContextHolder.setActivity(activity);
                if (!netObserverStarted)
                    startNetObserverService();
            }
        });
        // 页面流与 UBC 统计：the first resumed activity starts the UBC session.
        PageFlowTracker.register(this);
        ArResourceInitializer.init(this);
        // 网络恢复时补发离线时缓存的关注与评论
        startNetObserverService();
    }

    private void startNetObserverService() {
        try {
            startService(new Intent(this, NetObserverService.class));
            netObserverStarted = true;
        } catch (IllegalStateException e) {
            // Not allowed while the process is in the background; tried again when an activity resumes.
        }
    }

    public static FlowApplication getInstance() {
        return instance;
    }

    public static HttpManager getHttpManager() {
        return httpManager;
    }

    public static SharedPreferenceProvider getSharedPreferenceProvider() {
        return sharedPreferenceProvider;
    }

    public static synchronized DownloadManager2 getDownloadManager() {
        if (downloadManager == null)
            downloadManager = new DownloadManager2(instance);
        return downloadManager;
    }

    public static UserInfoDataProvider getUserInfoDataProvider() {
        return sharedPreferenceProvider.getUserInfoDataProvider();
    }

    public static HomePageDataProvider getHomePageDataProvider() {
        return sharedPreferenceProvider.getHomePageDataProvider();
    }

    public static AppConfigDataProvider getAppConfigDataProvider() {
        return sharedPreferenceProvider.getAppConfigDataProvider();
    }

    public static AppGuideDataProvider getAppGuideDataProvider() {
        return sharedPreferenceProvider.getAppGuideDataProvider();
    }

    public static SearchAboutDataProvider getSearchAboutDataProvider() {
        return sharedPreferenceProvider.getSearchAboutDataProvider();
    }

    public static PrepareSendFeedDataProvider getPrepareSendFeedDataProvider() {
        return sharedPreferenceProvider.getPrepareSendFeedDataProvider();
    }

    public static EmojiUsedDataProvider getEmojiUsedDataProvider() {
        return sharedPreferenceProvider.getEmojiUsedDataProvider();
    }

    public static SettingPageDataProvider getSettingPageDataProvider() {
        return sharedPreferenceProvider.getSettingPageDataProvider();
    }

    public static EditProfileDataProvider getEditProfileDataProvider() {
        return sharedPreferenceProvider.getEditProfileDataProvider();
    }

    public static SplashAdDataProvider getSplashAdDataProvider() {
        return sharedPreferenceProvider.getSplashAdDataProvider();
    }

    public static BannerDataProvider getBannerDataProvider() {
        return sharedPreferenceProvider.getBannerDataProvider();
    }

    public static StatisticsDataProvider getStatisticsDataProvider() {
        return sharedPreferenceProvider.getStatisticsDataProvider();
    }

    public static PushDataProvider getPushDataProvider() {
        return sharedPreferenceProvider.getPushDataProvider();
    }

    public static long getLaunchTime() {
        return launchTime;
    }

    public static void setLaunchTime(long launchTime) {
        FlowApplication.launchTime = launchTime;
    }

    public static PageUserActionStatisticsData.ActionType getActionType() {
        return actionType;
    }

    public static void setActionType(PageUserActionStatisticsData.ActionType actionType) {
        FlowApplication.actionType = actionType;
    }
}
