/*
 * Decides where the app goes after the splash screen, posts the boot-duration statistic and loads
 * app config. launch() sends a logged-in user to the main tab or to a deep link. For a guest it
 * either opens the welcome page or, when mayHasInvalidate is set, reads the channel in the
 * background and asks the server whether one-key login is allowed. The launchHandled flag is
 * shared by launch(), showSplashAd(), the one-key login callbacks and a 2-second fallback timer.
 * Once a path sets it, launch() and the fallback stop acting.
 */
package com.lorrofen.flow.splash.startup;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.WepodLauncher;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.ad.SplashAdResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.AppOpenCountRequest;
import com.lorrofen.flow.data.model.login.request.OneKeyLoginInfoRequest;
import com.lorrofen.flow.data.model.login.request.SimpleWithUserIdRequest;
import com.lorrofen.flow.data.model.login.response.OneKeyLoginInfoResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.AppLaunchTimeStatisticsData;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.login.activity.WelcomeBackActivity;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.nim.NIMInitializer;
import com.lorrofen.flow.schema.MainPageJumpType;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.statistics.StayDurationStatistics;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.widget.keyboard.mvp.CommentEmojiHelper;

public class SplashLauncher {

    /**
     * Splash animation length in milliseconds; it is also sent as the first figure of the
     * boot-duration statistic.
     */
    private int duration = 1000;  //开机动画持续时间
    //启动跳转是否已处理，已处理则不再执行启动流程
    boolean launchHandled;

    /**
     * Lets other code mark the launch as handled; once launchHandled is true, launch() returns at
     * once and the delayed fallback from scheduleWelcome() opens nothing.
     */
    public void setLaunchHandled(boolean launchHandled) {
        this.launchHandled = launchHandled;
    }

    /**
     * Starts the app stay timer, clears cached comment emoji and fetches the Huawei ad channel on
     * a background thread, so these run as soon as the launcher is built, before launch().
     */
    public SplashLauncher() {
        StayDurationStatistics.startAppStay();
        //清空评论表情
        CommentEmojiHelper.setCommentShortcutEmojiList(null);
        ThreadUtils.runInBackground(InitAdChannelTask.getInstance());
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Does nothing once launchHandled is true. schema is a deep link to keep; mayHasInvalidate
     * selects the one-key login attempt for a user who is not logged in, instead of going straight
     * to the welcome page.
     */
    public void launch(Activity activity, String schema, boolean mayHasInvalidate) {
        if (!launchHandled) {
            //发统计
            uploadLaunchDuration();
            //已登录
            UserInfoDataEntity userInfoDataEntity = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
            // A stored user with a non-zero id counts as logged in: that user goes to the main
            // tab, or to the deep link when one is given, then the IM login starts and the splash
            // activity is finished.
            if (userInfoDataEntity != null && userInfoDataEntity.getUserId() != 0) {
                //网页跳转进来，则保留跳转对应内页
                if (TextUtils.isEmpty(schema)) {
                    MainTabActivity.start(ContextHolder.getContext(), true);
                } else {
                    SchemeRouter.open(activity, schema, "");
                }
                NIMInitializer.createUserAndLogin();
                ActivityLauncher.finishActivity(activity);
            } else {
                //未登录
                if (!TextUtils.isEmpty(schema)) {
                    // Without a login the link cannot be opened yet, so it is registered with the
                    // router as a pending task.
                    SchemeRouter.registerTask(Uri.parse(schema));
                }
                if (!mayHasInvalidate) {
                    openWelcome(activity);
                } else {
                    //加载渠道号，然后尝试一键登录
                    ThreadUtils.runCallable(ChannelInfoLoader.getInstance(), channel -> tryOneKeyLogin(activity, (String) channel));
                }
            }
        }
    }

    /**
     * Sets launchHandled first so a later launch() call and any pending fallback are skipped, then
     * starts the IM login and routes to the ad's link; the home link is opened through
     * WepodLauncher instead of the router.
     */
    public void showSplashAd(SplashAdResponse.SplashAdEntity splashAdEntity, Context context) {
        launchHandled = true;
        //开屏广告
        NIMInitializer.createUserAndLogin();
        SchemeInfo schemeInfo = new SchemeInfo.SchemeBuilder(splashAdEntity.getFlowSchema()).setJumpType(MainPageJumpType.ALWAYS_WITH_CLEAR_TSK).build();
        if (TextUtils.equals(splashAdEntity.getFlowSchema(), "bdwepod://home")) {
            WepodLauncher.INSTANCE.openWepodHome(context);
        } else {
            SchemeRouter.route(ContextHolder.getContext(), schemeInfo);
        }
    }

    /**
     * 上报APP开启状态
     *
     * @param isFirst 是否首次开启
     */
    public static void reportAppOpen(boolean isFirst) {
        // Reports the app open for the current user id as either a first or a repeat open; the
        // server response arrives but nothing is done with it.
        final long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        CommonPostBody commonPostBody = new CommonPostBody(new AppOpenCountRequest(currentUserId, AppOpenCountRequest.getReportTypeValue(isFirst)));
        FlowApplication.getHttpManager()
                .getUserService()
                .userBoot(commonPostBody)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void success(Object result) {
                        handleResponse((CommonResponse) result);
                    }

                    @SuppressWarnings("unused")
                    public void handleResponse(CommonResponse expPushResponse) {
                    }
                });
    }

    //加载APP配置信息
    public void loadAppConfig() {
        // Only a positive user id sends the request, so a guest with id 0 loads no config.
        long userId = FlowApplication.getUserInfoDataProvider().getCurrentUserId();
        if (userId > 0) {
            SimpleWithUserIdRequest request = new SimpleWithUserIdRequest(userId);
            FlowApplication.getHttpManager().getUserService().getAppConfigData(new CommonPostBody(request))
                    .enqueue(new ResponseCallback() {
                        @Override
                        public void success(Object result) {
                            handleResponse((AppConfigResponse) result);
                        }

                        @SuppressWarnings("unused")
                        public void handleResponse(AppConfigResponse expPushResponse) {
                            // The response data replaces the stored app config through the config
                            // provider.
                            FlowApplication.getAppConfigDataProvider().updateConfigData(expPushResponse.getData());
                        }
                    });
        }
    }

    /**
     * 发送统计打点
     */
    private void uploadLaunchDuration() {
        // The upload flag is cleared before anything else, so this statistic is attempted only
        // once per time the flag is set, even when this attempt sends nothing.
        if (FlowApplication.getAppGuideDataProvider().isShouldUploadAppLaunchTimestamp()) {
            FlowApplication.getAppGuideDataProvider().setShouldUploadAppLaunchTimestamp(false);
            final long launchTime = FlowApplication.getLaunchTime();
            // With no recorded launch time or no network, nothing is sent and the launch time is
            // reset to 0.
            if (launchTime != 0 && NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
                // Example: a launch time of 10,000 ms and a current time of 12,500 ms give 2,500
                // ms, which is sent together with the 1,000 ms animation length.
                long launchDuration = System.currentTimeMillis() - launchTime;
                AppLaunchTimeStatisticsData data = new AppLaunchTimeStatisticsData(duration, launchDuration, 1);
                StatisticsType.BOOT_DURATION.setValue(JsonUtils.getPlainGson().toJson(data));
                StatisticsReporter.reportStatistics(StatisticsType.BOOT_DURATION);
            } else {
                FlowApplication.setLaunchTime(0);
            }
        }
    }


    /**
     * An empty channel means no one-key login is possible, so the welcome page opens right away.
     */
    private void tryOneKeyLogin(Activity activity, String channel) {
        if (TextUtils.isEmpty(channel)) {
            openWelcome(activity);
            return;
        }
        // The fallback is armed before the request, so if no response handler has run within 2
        // seconds the welcome page opens anyway.
        scheduleWelcome(activity);
        CommonPostBody commonPostBody = new CommonPostBody(new OneKeyLoginInfoRequest(channel));
        FlowApplication.getHttpManager().getUserService().getCanOneKeyLogin(commonPostBody)
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object result) {
                        handleResponse((OneKeyLoginInfoResponse) result);
                    }

                    @SuppressWarnings("unused")
                    public void handleResponse(OneKeyLoginInfoResponse oneKeyLoginInfoResponse) {
                        // Both success and failure set launchHandled, which stops the fallback
                        // from also opening the welcome page when the response comes in under 2
                        // seconds.
                        launchHandled = true;
                        openWelcomeBack(activity, channel, oneKeyLoginInfoResponse.getData());
                    }

                    @Override
                    public void failure(int errorCode) {
                        launchHandled = true;
                        openWelcome(activity);
                    }
                });
    }

    /**
     * Opens the welcome-back page only when the activity is still alive, the server sent the
     * person detail and login is allowed; if any of these is missing, the normal welcome page
     * opens instead.
     */
    private void openWelcomeBack(Activity context, String channel, OneKeyLoginInfoResponse.Result result) {
        if (context != null && !context.isFinishing()) {
            if (result != null && result.getSimplePersonDetail() != null && result.isCanLogin()) {
                WelcomeBackActivity.start(context, channel, result.getSimplePersonDetail());
                ActivityLauncher.finishActivity(context);
            } else {
                openWelcome(context);
            }
        }
    }

    /**
     * The isFinishing check skips starting the page when the activity is already closing.
     */
    private void openWelcome(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            WelcomeActivity.start(activity);
            ActivityLauncher.finishActivity(activity);
        }
    }


    /**
     * Posts a check that runs 2,000 ms later and opens the welcome page only if launchHandled is
     * still false. Example: a reply at 1,500 ms sets the flag, so the check does nothing. A reply
     * at 3,000 ms comes after the welcome page has already been started.
     */
    private void scheduleWelcome(Activity activity) {
        ThreadUtils2.postDelayed(() -> {
            if (!launchHandled) {
                openWelcome(activity);
            }
        }, 2000);
    }

}
