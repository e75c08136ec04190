/*
 * Drives the app's startup work from the main screen. Construction reads the data providers, turns
 * off the in-app double-click like guide and may ask for phone-state permission. initialize then
 * fires a batch of mostly asynchronous fetches and cache cleanups, and posts ContextInitTask for
 * keep-alive, push and chat setup. The helper classes in this package call back in through the
 * package-private homePageDataProvider field and the methods initNimAndChat and reportKeepAlive.
 * checkNotificationPermission runs separately: it offers a settings dialog unless a dialog button
 * was pressed within the last seven days, and it reports changes in the permission state.
 */
package com.lorrofen.flow.main.startup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.ad.SplashAdRequest;
import com.lorrofen.flow.data.model.ad.SplashAdResponse;
import com.lorrofen.flow.data.model.banner.BannerDataResponse;
import com.lorrofen.flow.data.model.comment.request.CommentEmojiRequest;
import com.lorrofen.flow.data.model.comment.response.CommentEmojiResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.login.request.SimpleWithUserIdRequest;
import com.lorrofen.flow.data.model.login.response.OneKeyLoginTokenResponse;
import com.lorrofen.flow.data.model.login.response.UserBasicProfileResponse;
import com.lorrofen.flow.data.model.permission.PermissionConstantData;
import com.lorrofen.flow.data.model.statistics.PermissionEnabledStatisticsData;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;
import com.lorrofen.flow.data.persistence.provider.BannerDataProvider;
import com.lorrofen.flow.data.persistence.provider.EmojiUsedDataProvider;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.data.persistence.provider.PrepareSendFeedDataProvider;
import com.lorrofen.flow.data.persistence.provider.SplashAdDataProvider;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.login.helper.PhoneZoneHelper;
import com.lorrofen.flow.nim.NIMInitializer;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.tool.download.CacheDownloadListener;
import com.lorrofen.flow.tool.download.task.DownloadTask;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.userprofile.helper.ChatCustomAttachParser;
import com.lorrofen.flow.userprofile.type.NoticePermissionTipEnum;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FilterResourceDownloader;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.List;

import retrofit2.Call;

public class MainInitializer {
    private SplashAdDataProvider splashAdDataProvider;
    private PrepareSendFeedDataProvider prepareSendFeedDataProvider;
    /**
     * Package-private so that LocationCallback and both notification dialog listeners write the
     * cached location and the last-check time through this same provider instance.
     */
    HomePageDataProvider homePageDataProvider;
    /**
     * Used once, by runStartupTasks, for checkForUpdate.
     */
    private VersionUpdateChecker startupHelper;
    /**
     * Used once, by runStartupTasks, for uploadIfFull.
     */
    private ResourceLoadTracker userHelper;
    /**
     * Kept so that a second showNotificationPermissionDialog call returns early while this dialog
     * is still showing, instead of stacking another dialog.
     */
    private FlowAlertDialog notificationDialog;

    /**
     * Needs FlowApplication's providers to be ready, since every field is read from them here. The
     * phone-state request needs a live, non-finishing activity from ContextHolder and is skipped
     * without one.
     */
    public MainInitializer() {
        // 初始化各種數據提供者
        SharedPreferenceProvider sharedPreferenceProvider = FlowApplication.getSharedPreferenceProvider();
        splashAdDataProvider = FlowApplication.getSplashAdDataProvider();
        prepareSendFeedDataProvider = sharedPreferenceProvider.getPrepareSendFeedDataProvider();
        homePageDataProvider = sharedPreferenceProvider.getHomePageDataProvider();

        // 初始化輔助類
        startupHelper = new VersionUpdateChecker();
        // Sets the double-click like guide flag to false in the provider every time a
        // MainInitializer is created.
        homePageDataProvider.setShowDoubleClickLikeGuideInApp(false);
        userHelper = new ResourceLoadTracker();

        // 請求電話狀態權限
        requestPhoneStatePermission();
    }

    /**
     * Runs the startup tasks on the calling thread, where most of them only enqueue a request,
     * then hands keep-alive, push and NIM setup to ThreadUtils2.post as a single task.
     */
    public void initialize(Context context) {
        // 執行各種啟動時的初始化任務
        runStartupTasks();
        ThreadUtils2.post(ContextInitTask.create(this, context));

    }

    /**
     * Stores true under every NoticePermissionTipEnum value in the comment data provider, on each
     * startup.
     */
    private void saveNoticePermissionTips() {
        for (NoticePermissionTipEnum noticePermissionTipEnum : NoticePermissionTipEnum.values()) {
            FlowApplication.getSharedPreferenceProvider().getCommentDataProvider().save(noticePermissionTipEnum.getValue(), true);
        }
    }

    /**
     * Called from ContextInitTask. If the stored NIM user id or token is empty, it creates a NIM
     * user and logs in; in every case it then registers the custom chat attachment parser.
     */
    final void initNimAndChat() {
        // 初始化網易雲信
        String userId = FlowApplication.getSharedPreferenceProvider().getNimInfoDataProvider().getUserID();
        String token = FlowApplication.getSharedPreferenceProvider().getNimInfoDataProvider().getToken();
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(token)) {
            NIMInitializer.createUserAndLogin();
        }
        ChatCustomAttachParser.init();
    }

    /**
     * The steps are independent and most only enqueue a request, so their responses can arrive in
     * any order. fetchBanners reads the cached location here, so it uses a location cached before
     * this startup, not one gathered later by postInitialize.
     */
    private void runStartupTasks() {
        // 執行各種啟動任務
        // 清除手機CC緩存
        PhoneZoneHelper.getInstance().clear();
        // 上報每天活躍用戶
        FeedStatsHelper.reportDailyActive();
        // 下載濾鏡資源
        FilterResourceDownloader.downloadFrom(0);
        // 獲取開屏廣告數據
        fetchSplashAd();
        // 清除無用的準備發送的動態緩存
        clearPrepareSendFeedCache();
        // 拉取banner數據
        fetchBanners();
        // 版本更新檢查
        startupHelper.checkForUpdate();
        // 應用配置數據更新
        fetchAppConfig();
        // 上傳用戶資源加載信息
        userHelper.uploadIfFull();
        // 按存儲情況清除緩存
        clearCacheIfLowStorage();
        saveNoticePermissionTips();
        fetchCommentEmojiList();
        FeedToolUtils.clearPrepareCache();
        requestOneKeyLoginToken();
        // VipLocationClearListener clears the cached VIP-selected location only when the profile
        // fetch succeeds and passes true; on failure it receives null and leaves the location as
        // it is.
        fetchUserBasicProfile(VipLocationClearListener.getInstance());
    }

    /**
     * Passes the current user id for both id arguments and empty strings for the last two. On
     * success it stores the profile and calls back with true; on failure it calls back with null,
     * so callers tell the outcomes apart by null rather than false. callback may be null. Both
     * paths report the time elapsed since requestStart under the same statistics code.
     */
    public void fetchUserBasicProfile(final Callback2<Boolean> callback) {
        Call<UserBasicProfileResponse> userBasicProfileResponseCall =
                FlowApplication.getHttpManager().getUserService().getUserBasicProfile(UserUtils.getCurrentUserId2(),UserUtils.getCurrentUserId2(),"","");

        // Taken before enqueue so that the reported time covers the whole network round trip.
        final long requestStart = System.currentTimeMillis();

        userBasicProfileResponseCall.enqueue(new RepeatLoginResponseListener<UserBasicProfileResponse>() {
            @Override
            public void handleResponse( UserBasicProfileResponse response) {
                // Runs before the callback, so a callback that reads user info sees the new data.
                FlowApplication.getUserInfoDataProvider().updateUserInfoData(response.getData());
                if (callback != null) {
                    callback.call(true);
                }

                NetServiceStatisticsReporter.INSTANCE.reportElapsed(7, response, requestStart);
            }

            @Override
            public void failure( int errorCode) {
                if (callback != null) {
                    callback.call(null);
                }

                NetServiceStatisticsReporter.INSTANCE.reportElapsedFail(7, errorCode, requestStart);
            }
        });
    }

    /**
     * Requests a one-key login token. OneKeyLoginCallback writes a non-empty token to a file on a
     * pool thread.
     */
    private void requestOneKeyLoginToken() {
        Call<OneKeyLoginTokenResponse> tokenResponseCall = FlowApplication.getHttpManager().getUserService().getOneKeyLoginToken(new CommonPostBody(new SimpleRequest()));
        tokenResponseCall.enqueue(new OneKeyLoginCallback(this,false));
    }

    /**
     * Stores and saves the server's emoji list only when the response carries data; a response
     * with null data leaves the previously stored list in place.
     */
    private void fetchCommentEmojiList() {
        CommentEmojiRequest request = new CommentEmojiRequest();
        Call<CommentEmojiResponse> commentEmojiResponseCall = FlowApplication.getHttpManager().getUserService().getCommentEmojiData(new CommonPostBody(request));
        commentEmojiResponseCall.enqueue(new RepeatLoginResponseListener<CommentEmojiResponse>() {
            @Override
            public void handleResponse( CommentEmojiResponse response) {
                if(response.getData() != null ) {
                    List<String> emojilist = response.getData().getEmojiInfoList();
                    EmojiUsedDataProvider emojiUsedDataProvider = FlowApplication.getEmojiUsedDataProvider();
                    emojiUsedDataProvider.setRemoteConfigEmojiList(emojilist);
                    emojiUsedDataProvider.saveData();
                }
            }
        });
    }

    /**
     * Returns at once for a null context. The report period comes from the cached app config, so
     * whether this startup's fetchAppConfig response is already reflected depends on which
     * finishes first.
     */
    public void startKeepAlive(Context context) {
        if (context == null) {
            return;
        }
        AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        com.lorrofen.flow.alive.keepalive.KeepAliveManager.getInstance().setKeepAliveInterval(appConfig.getAppKeepAliveReportPeriod());
        // Each time KeepAliveManager invokes this callback, reportKeepAlive sends one request.
        com.lorrofen.flow.alive.keepalive.KeepAliveManager.getInstance().setKeepAliveCallback(KeepAliveAction.create(this));
        com.lorrofen.flow.alive.KeepAlive.start(context.getApplicationContext());

        // The daemon service starts 3,000 ms after KeepAlive.start rather than together with it.
        ThreadUtils2.postDelayed(DaemonStartTask.create(context), 3_000L);
    }


    /**
     * Shows the dialog whenever notifications are off, then reports with type 1 and passInt (1
     * when on, 0 when off). With no stored data the third value is 1 when on and 0 when off. For a
     * newly registered user it is always 2. Otherwise a report goes out only when the state
     * changed since it was last stored: 0 if it was on before, 1 if it was off. Example: stored on
     * and now off reports (1, 0, 0) and stores off; stored off and still off sends nothing.
     */
    public void checkNotificationPermission() {
        boolean isNotificationsEnabled = ClipboardUtils.isNotificationEnabled(ContextHolder.getContext());
        if (!isNotificationsEnabled) {
            showNotificationPermissionDialog();
        }
        int passInt = isNotificationsEnabled ? 1 : 0;
        PermissionConstantData permissionConstantData = homePageDataProvider.getPermissionConstantData();
        // First run with no stored data: a fresh PermissionConstantData is stored, and saving it
        // also clears the new-register flag.
        if (permissionConstantData == null) {
            savePermissionState(isNotificationsEnabled, new PermissionConstantData());
            reportPermissionStatistics(1, passInt, isNotificationsEnabled ? 1 : 0);
        } else if (permissionConstantData.isNewRegisterUser()) {
            reportPermissionStatistics(1, passInt, 2);
            savePermissionState(isNotificationsEnabled, permissionConstantData);
        } else {
            boolean lastNotificationPermissionOpen = permissionConstantData.isLastNotificationPermissionOpen();
            if (lastNotificationPermissionOpen != isNotificationsEnabled) {
                reportPermissionStatistics(1, passInt, lastNotificationPermissionOpen ? 0 : 1);
                savePermissionState(isNotificationsEnabled, permissionConstantData);
            }
        }
    }

    /**
     * Needs a live, non-finishing activity. The last-check time is written only by the dialog's
     * two button listeners, so if the dialog closes without a button press it can be offered again
     * on the next check.
     */
    private void showNotificationPermissionDialog() {
       Activity activity =  ContextHolder.getActivity();
       if(activity == null || activity.isFinishing()) {
           return ;
       }

        long lastCheckTime = homePageDataProvider.getLastCheckNoticePermissionTime("key_last_check_time");
        int needToCheckDays = 7;
        // Elapsed milliseconds are divided down to whole days and truncated. Example: 6 days 23
        // hours gives 6, which is under 7, so no dialog; exactly 7 days gives 7, so it shows. A
        // stored time of 0 always shows it.
        if (lastCheckTime == 0 || ((int) ((System.currentTimeMillis() - lastCheckTime) / 1000 / 60 / 60 / 24)) >= needToCheckDays) {
            if(notificationDialog != null && notificationDialog.isShowing()) {
                return ;
            }

            notificationDialog = new FlowAlertDialog.AlertDialogBuilder(activity).setTitle(ResourceUtils.getString(R.string.text_notice_permission_title))
                    .setMessage(ResourceUtils.getString(R.string.text_notice_permission_content))
                    .setContentTextColor(ResourceUtils.getColor(R.color.main_bg))
                    .setNegativeTextRes(R.string.text_no).setPositiveTextRes(R.string.text_go_setting)
                    .setPositiveListener(NotificationPermissionConfirmListener.create( this, activity))
                    .setNegativeListener(NotificationPermissionCancelListener.create(this))
                    .build();
            notificationDialog.show();

        }
    }


    /**
     * Always clears the new-register flag before saving, so the new-user branch fires only once
     * for the stored data.
     */
    private void savePermissionState(boolean isNotificationEnabled, PermissionConstantData permissionConstantData) {
        permissionConstantData.setLastNotificationPermissionOpen(isNotificationEnabled);
        permissionConstantData.setNewRegisterUser(false);
        homePageDataProvider.savePermissionConstantData(permissionConstantData);
    }

    /**
     * Serializes the three values into the shared PERMISSION statistics type and reports it. The
     * data constructor takes them in the reverse order of this method's parameters.
     */
    private void reportPermissionStatistics(int permissionType, int permissionState, int reportTimes) {
        PermissionEnabledStatisticsData data = new PermissionEnabledStatisticsData(reportTimes,permissionState,permissionType);
        StatisticsType.PERMISSION.setValue(JsonUtils.getPlainGson().toJson(data));
        StatisticsReporter.reportStatistics(StatisticsType.PERMISSION);
    }


    /**
     * Requests again only when no banner data is cached or the whole seconds since the last
     * successful request reach the server-given step. Example: with a step of 600, 599.9 s
     * truncates to 599 and is skipped, while 600 s fetches. Without a cached location, 0 is sent
     * for both coordinates.
     */
    private void fetchBanners() {
        // 拉取banner數據
        BannerDataProvider bannerDataProvider = FlowApplication.getBannerDataProvider();
        BannerDataResponse.BannerDataEntity bannerDataEntity = bannerDataProvider.getBannerData();

        // 檢查上次拉取banner的時間是否超過了間隔時間，決定是否需要重新拉取
        if (bannerDataEntity == null || (System.currentTimeMillis() - bannerDataProvider.getLastRequestTimestamp()) / 1000 >= bannerDataEntity.getBannerRequestStepSeconds()) {
            // 獲取緩存位置信息
            HomePageDataProvider homePageDataProvider = FlowApplication.getHomePageDataProvider();
            GeoLocation cacheLocation = homePageDataProvider.getCacheLocation();
            double longitude = cacheLocation == null ? 0 : cacheLocation.getLongitude();
            double latitude = cacheLocation == null ? 0 : cacheLocation.getLatitude();

            // 請求banner數據的回調監聽器
            RepeatLoginResponseListener<BannerDataResponse> responseListener = new RepeatLoginResponseListener<BannerDataResponse>() {
                @Override
                public void handleResponse( BannerDataResponse response) {
                    // The timestamp moves only on a successful response, so after a failed request
                    // the next startup requests again regardless of the step.
                    bannerDataProvider.setLastRequestTimestamp(System.currentTimeMillis());
                    bannerDataProvider.setBannerData(response.getData());
                    bannerDataProvider.saveData();
                    downloadBannerImages(response.getData());
                }
            };

            // 執行異步請求
            Call<BannerDataResponse> bannerResponseCall = FlowApplication.getHttpManager().getBannerService().getCityBannersData(longitude,latitude);
            bannerResponseCall.enqueue(responseListener);
        }
    }



    /**
     * Each image URL becomes a file-system-safe name through PathUtils.toSafeFileName. A banner is
     * downloaded only when bannerPath plus that name plus ".jpg" does not exist.
     */
    private void downloadBannerImages(BannerDataResponse.BannerDataEntity bannerDataEntity) {
        if (bannerDataEntity != null && !CollectionUtils.isEmpty(bannerDataEntity.getBanners())) {
            for (BannerDataResponse.BannerData bannerData : bannerDataEntity.getBanners()) {
                String safeFileNamePrefix = PathUtils.toSafeFileName(bannerData.getImgUrl());
                String filePath = PathConfig.bannerPath + safeFileNamePrefix + ".jpg";

                if (!FileUtils2.fileExists(filePath)) {
                    downloadFile(bannerData.getImgUrl(), PathUtils.getThumbPath(safeFileNamePrefix));
                }
            }
        }
    }

    /**
     * Deletes the draft temp directory only when no feed is waiting to be sent; while any pending
     * feed exists, the directory is left alone.
     */
    private void clearPrepareSendFeedCache() {
        // 清空無用的準備發送動態緩存
        if (CollectionUtils.isEmpty(prepareSendFeedDataProvider.getPrepareSendFeedDataList())) {
            FileUtils2.deleteRecursively(new File(PathConfig.brandTempCacheDraftPath));
        }
    }

    /**
     * Unlike fetchBanners, this requests new splash ad data on every startup with no interval
     * check. On success it stores the data with the current time and downloads each ad image to
     * the album path keyed by ad id.
     */
    private void fetchSplashAd() {
        // 獲取開屏廣告信息
        splashAdDataProvider.getSplashAdData();

        // 發送網絡請求以獲取開屏廣告最新數據
        SplashAdRequest request = new SplashAdRequest();
        CommonPostBody commonPostBody = new CommonPostBody(request);
        Call<SplashAdResponse> splashAdResponseCall = FlowApplication.getHttpManager().getUserService().getSplashAdData(commonPostBody);
        splashAdResponseCall.enqueue(new RepeatLoginResponseListener<SplashAdResponse>() {
            @Override
            public void handleResponse( SplashAdResponse response) {
                // 更新本地數據
                splashAdDataProvider.setSplashAdData(response.getData());
                splashAdDataProvider.setRequestTimestamp(System.currentTimeMillis());
                splashAdDataProvider.saveData();

                // 下載廣告圖片等資源
                downloadSplashAdImages(response.getData());
            }
        });
    }

    /**
     * Returns on null data or an empty ad list. There is no file-existence check here, unlike the
     * banner path.
     */
    private void downloadSplashAdImages(SplashAdResponse.SplashAdData data) {
        if (data == null || CollectionUtils.isEmpty(data.getSplashAds())) {
            return;
        }

        for (SplashAdResponse.SplashAdEntity ad : data.getSplashAds()) {
            downloadFile(ad.getImagePath(), PathUtils.getAlbumPath(ad.getAdId()));
        }
    }

    /**
     * The task releases itself on completion and on error, so it is freed in both outcomes.
     */
    private void downloadFile(String url, String destination) {
        // 創建下載任務
        DownloadTask downloadTask = FlowApplication.getDownloadManager().createTask(url, destination);
        downloadTask.setListener2(new CacheDownloadListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                downloadTask.release();
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                downloadTask.release();
            }
        });
        // The listener is attached before start, so even an immediate completion or error reaches
        // it.
        downloadTask.start();
    }


    /**
     * Runs once the tabs are built: the location is cached and uploaded when it may be read.
     */
    public void postInitialize(Activity activity) {
        requestLocation(activity);
    }

    /**
     * Does nothing for a null or finishing activity, or when coarse location is not already
     * granted; it never asks for the permission itself. When granted, the LocationHelper setup
     * runs on a background thread.
     */
    public void requestLocation(Activity activity) {

        if(activity == null || activity.isFinishing()) {
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ThreadUtils.runInBackground(LocationRequestTask.create(this));
        }
    }


    /**
     * Reached through KeepAliveAction. It sends one keep-alive request and does nothing with the
     * response.
     */
    final void reportKeepAlive() {
        Call<CommonResponse> commonResponseCall = FlowApplication.getHttpManager().getUserService().appKeepAlive(new CommonPostBody(new SimpleRequest()));
        commonResponseCall.enqueue(new ResponseCallback<CommonResponse>() {
            @Override
            public void success(CommonResponse response) {

            }
        });
    }

    /**
     * On success, replaces the cached app config with the server data; startKeepAlive reads its
     * report period from this cache.
     */
    private void fetchAppConfig() {
        long userId = FlowApplication.getUserInfoDataProvider().getCurrentUserId();
        SimpleWithUserIdRequest request = new SimpleWithUserIdRequest(userId);
        Call<AppConfigResponse> appConfigData = FlowApplication.getHttpManager().getUserService().getAppConfigData(new CommonPostBody(request));
        appConfigData.enqueue(new ResponseCallback<AppConfigResponse>() {
            @Override
            public void success( AppConfigResponse response) {
                FlowApplication.getAppConfigDataProvider().updateConfigData(response.getData());
            }
        });
    }

    /**
     * Clears the whole cache once FormatUtils.toMegabytes reports at least 100. Example: a
     * reported 120 clears it, while 80 keeps it.
     */
    private void clearCacheIfLowStorage() {
        // 檢查存儲空間並決定是否清除緩存
        if (FormatUtils.toMegabytes((long) FileUtils2.getCacheSize()) >= 100) {
            FileUtils2.clearCache();
        }
    }

    /**
     * Asks for READ_PHONE_STATE only when a live activity exists and the permission is not yet
     * granted. Nothing is done with the result.
     */
    private void requestPhoneStatePermission() {

        Activity activity = ContextHolder.getActivity();
        if(activity == null || activity.isFinishing()) {
            return ;
        }

        RxPermissions rxPermissions = new RxPermissions(activity);
        if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            PermissionHelper.requestPhoneState( new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                }

                @Override
                public void onRequestPermissionFailure() {
                }


            },rxPermissions);
        }
    }
}
