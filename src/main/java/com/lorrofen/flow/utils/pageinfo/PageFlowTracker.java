/*
 * Tracks which page is in front and turns activity lifecycle events into page-show, page-flow and
 * app-start statistics. register must be called with the Application. Its resume handler records
 * the new current page with a refer to the previous one. After 500 ms it reports the page show,
 * begins a flow, and on the first run also initialises FlowUBCManager and reports the app start.
 * Stopping the tracked page marks the app as backgrounded, so the next resume reports a start from
 * background. All state lives in static fields shared by every activity.
 */
package com.lorrofen.flow.utils.pageinfo;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCAppStart;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFlow;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.baidu.flow.share.ShareDialog;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.swipeback.lifecycle.ActivityLifecycleAdapter;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.launcherbadge.BadgeManager;
import com.lorrofen.flow.login.activity.LoginActivity;
import com.lorrofen.flow.login.activity.PerfectInfoActivity;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.main.activity.FeedTotalLikeInfoActivity;
import com.lorrofen.flow.main.activity.ItemFeedDetailActivity;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.activity.StarRankDetailTabActivity;
import com.lorrofen.flow.main.fragment.CityFeedFragment;
import com.lorrofen.flow.main.fragment.FollowFeedFragment;
import com.lorrofen.flow.main.fragment.LookForFriendsFragment;
import com.lorrofen.flow.main.fragment.RecommendTabFragment;
import com.lorrofen.flow.main.fragment.TownFeedFragment;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.setting.activity.SettingPageActivity;
import com.lorrofen.flow.statistics.StayDurationStatistics;
import com.lorrofen.flow.userprofile.activity.ChatHistoryPageActivity;
import com.lorrofen.flow.userprofile.activity.LookForFriendsActivity;
import com.lorrofen.flow.userprofile.activity.NotifyMessageActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.helper.NoticeHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.GuideStateHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.activity.FeedVideoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Project: Flow
 * Description:页面流的跟踪，用于按照refer生成页面流
 */
@SuppressWarnings("unchecked")
public class PageFlowTracker {

    /**
     * Page of the most recently resumed BaseActivity. Pages are compared by name, so two instances
     * of the same activity class count as the same page.
     */
    private static PageInfo currentPage;
    /**
     * Set when the tracked page's activity is destroyed; nothing in this class sets it back to
     * false.
     */
    private static boolean trackedPageDestroyed;

    /**
     * Stays true until the first delayed resume runnable runs, and gates the one-time
     * initialisation there.
     */
    private static boolean firstLaunch = true;

    /**
     * Sent with each app-start event. It is reset to "active" when the app goes to background
     * after the first launch.
     */
    private static String appStartType = "active";/*启动类型*/

    /**
     * Set when the tracked page stops and consumed by the next resume, which then reports a start
     * from background.
     */
    private static boolean returnedFromBackground = false;/*程序是否从后台返回*/

    private static void endPageFlowOnStop(Activity activity) {
        PageInfo pageInfo = PageInfoFactory.fromActivity(activity);
        // Only the stop of the tracked page counts as leaving the app. When one activity opens
        // another, the new one resumes first and replaces currentPage, so the old one's stop does
        // not match.
        if (pageInfo != null && currentPage != null && pageInfo.getPageName().equals(currentPage.getPageName())) {
            NoticeHelper.newInstance().leaveApp2();

            StayDurationStatistics.endAppStay();
            StayDurationStatistics.stopStayTimer();

            returnedFromBackground = true;//程序进入后台，默认返回状态为true
            FlowUBCFlow.endFlow("", UserUtils.getCurrentUserIdText());
        }
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(final Activity activity) {
                // Activities without a window or decor view are ignored, because the delayed work
                // is posted on the decor view.
                if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
                    return;
                }

                // The flag is read and cleared synchronously, so the delayed runnable still knows
                // whether this resume followed a background stop, even if another stop arrives
                // within the 500 ms.
                final boolean canBegin = returnedFromBackground;
                returnedFromBackground = false;

                // The current page is updated before the delay, so stops arriving in the meantime
                // compare against this activity.
                setCurrentPage(PageInfoFactory.fromActivity(activity), activity);

                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String localScheme = SchemeRouter.handleLocalScheme(activity);

                        if (firstLaunch) {
                            // FlowUBCManager is initialised with true only when no local scheme is
                            // pending for the resumed activity.
                            FlowUBCManager.getInstance().init(TextUtils.isEmpty(localScheme));
                            FlowUBCFlow.beginFlow(null);
                            FlowUBCAppStart.eventAppStart(false, appStartType, UserUtils.getCurrentUserIdText());
                            // Cleared inside the runnable, so a stop within the first 500 ms still
                            // sees firstLaunch as true and does not reset the start type.
                            firstLaunch = false;
                        }

                        recordPageShow(activity);
                        beginPageFlow(activity);

                        /*程序从后台返回则清空角标 并进行数据上报*/
                        if (canBegin) {
                            if (!TextUtils.isEmpty(localScheme)) {
                                SchemeRouter.open(activity, localScheme, "");
                            }
                            BadgeManager.INSTANCE.clearBadgeNumberOnHot();
                            FlowUBCFlow.beginFlow(null);
                            FlowUBCAppStart.eventAppStart(true, appStartType, UserUtils.getCurrentUserIdText());
                        }
                    }
                }, 500);

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Must run before the check below, because it may set returnedFromBackground,
                // which that check reads.
                endPageFlowOnStop(activity);

                //程序进入后台，重置启动类型
                if (returnedFromBackground && !firstLaunch) {
                    resetAppStartType();
                }

                // Ends the tab-specific flow of the stopped activity whether or not the app went
                // to background.
                endFlowOnStop(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Any share dialog tied to the activity is dismissed before the destroy event is
                // passed on.
                ShareDialog.dismissDialog(activity);
                super.onActivityDestroyed(activity);

                // Destruction is recorded only when the destroyed activity's page name matches the
                // tracked page.
                PageInfo pageInfo = PageInfoFactory.fromActivity(activity);
                if (pageInfo != null && currentPage != null) {
                    if (pageInfo.getPageName().equals(currentPage.getPageName())) {
                        trackedPageDestroyed = true;
                    }
                }
            }
        });
    }

    private static void endFlowOnStop(Activity activity) {
        if (activity == null)
            return;

        // Flow names mirror the ones begun elsewhere. The city and town tabs both end "city", and
        // LookForFriendsActivity ends the "friend" flow that recordPageShow begins.
        if (activity instanceof MainTabActivity) {
            BaseFragment currentFragment = ((MainTabActivity) activity).getCurrentFragment();
            if (currentFragment != null) {
                if (currentFragment instanceof FollowFeedFragment) {
                    FlowUBCFlow.endFlow("mark");
                } else if (currentFragment instanceof RecommendTabFragment) {
                    FlowUBCFlow.endFlow("reco");
                } else if (currentFragment instanceof LookForFriendsFragment) {
                    FlowUBCFlow.endFlow("friend");
                } else if (currentFragment instanceof CityFeedFragment) {
                    FlowUBCFlow.endFlow("city");
                } else if (currentFragment instanceof TownFeedFragment) {
                    FlowUBCFlow.endFlow("city");
                }
            }
        } else if (activity instanceof LookForFriendsActivity) {
            FlowUBCFlow.endFlow("friend");
        }
    }

    /**
     * 页面流统计
     */
    public static void beginPageFlow(Activity activity) {
        // Only MainTabActivity begins a flow here, with the name chosen from the current
        // fragment's type. A null or unlisted fragment begins nothing.
        if (activity == null)
            return;

        if (activity instanceof MainTabActivity) {
            BaseFragment currentFragment = ((MainTabActivity) activity).getCurrentFragment();
            if (currentFragment != null) {
                if (currentFragment instanceof FollowFeedFragment) {
                    FlowUBCPageShow.eventShow("mark");
                    FlowUBCFlow.beginFlow("mark");
                } else if (currentFragment instanceof RecommendTabFragment) {
                    FlowUBCPageShow.eventShow("reco");
                    FlowUBCFlow.beginFlow("reco");
                } else if (currentFragment instanceof LookForFriendsFragment) {
                    FlowUBCPageShow.findFriendsShow(UserUtils.getCurrentUserIdText());
                    FlowUBCFlow.beginFlow("friend");
                } else if (currentFragment instanceof CityFeedFragment) {
                    FlowUBCPageShow.eventShow("city");
                    FlowUBCFlow.beginFlow("city");
                } else if (currentFragment instanceof TownFeedFragment) {
                    FlowUBCPageShow.eventShow("city");
                    FlowUBCFlow.beginFlow("city");
                }
            }
        }
    }

    /**
     * 进入页面统计
     */
    public static void recordPageShow(Activity activity) {
        if (activity == null)
            return;

        // Main-tab pages report by current fragment type. The remaining branches map each activity
        // class to its event, and the first instanceof match wins.
        if (activity instanceof MainTabActivity) {
            BaseFragment currentFragment = ((MainTabActivity) activity).getCurrentFragment();
            if (currentFragment != null) {
                if (currentFragment instanceof FollowFeedFragment) {
                    boolean feedLoaded = ((FollowFeedFragment) currentFragment).isFeedLoaded();
                    FeedStatsHelper.reportPageAction(  PageUserActionStatisticsData.ActionType.ENTER_PAGE,
                            feedLoaded ? PageUserActionStatisticsData.PageType.EMPTY_FOLLOW : PageUserActionStatisticsData.PageType.FOLLOW);
                } else if (currentFragment instanceof RecommendTabFragment) {
                    FeedStatsHelper.reportPageAction( PageUserActionStatisticsData.ActionType.ENTER_PAGE, PageUserActionStatisticsData.PageType.RECOMMEND
                    );
                } else if (currentFragment instanceof LookForFriendsFragment) {
                    FeedStatsHelper.reportPageAction(   PageUserActionStatisticsData.ActionType.ENTER_PAGE, PageUserActionStatisticsData.PageType.LOOK_FRIEND

                    );
                } else if (currentFragment instanceof CityFeedFragment) {
                    FeedStatsHelper.reportPageAction(  PageUserActionStatisticsData.ActionType.ENTER_PAGE,PageUserActionStatisticsData.PageType.CITY
                    );
                } else if(currentFragment instanceof TownFeedFragment){
                    FeedStatsHelper.reportPageAction(  PageUserActionStatisticsData.ActionType.ENTER_PAGE, PageUserActionStatisticsData.PageType.CITY
                    );
                }
            }
        } else if (activity instanceof UserProfileActivity) {
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_PAGE,PageUserActionStatisticsData.PageType.USER_PROFILE
            );
            // A missing user id extra reads as 0. It is compared to the current user id to choose
            // the label; for example, current user 42 with extra 42 gives "my", and any other
            // value gives "pal".
            long userId = activity.getIntent().getLongExtra("key_user_id", 0);
            String myOrPal = userId == FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId() ? "my" : "pal";
            FlowUBCPageShow.eventProFileShow(myOrPal, userId);
        } else if (activity instanceof NotifyMessageActivity) {
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_PAGE,PageUserActionStatisticsData.PageType.NOTIFICATION
            );
        } else if (activity instanceof ChatHistoryPageActivity) {
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_PAGE,PageUserActionStatisticsData.PageType.CHAT
            );
        } else if (activity instanceof SettingPageActivity) {
            FeedStatsHelper.reportPageAction( PageUserActionStatisticsData.ActionType.ENTER_PAGE,PageUserActionStatisticsData.PageType.SETTING
            );
        } else if (activity instanceof StarRankDetailTabActivity) {
            FeedStatsHelper.reportPageAction(  PageUserActionStatisticsData.ActionType.ENTER_PAGE, PageUserActionStatisticsData.PageType.STAR_PAGE

            );
        } else if (activity instanceof FeedVideoActivity) {
            FeedStatsHelper.reportPageAction(  PageUserActionStatisticsData.ActionType.ENTER_PAGE, PageUserActionStatisticsData.PageType.VIDEO
            );
        }  else if (activity instanceof FeedTotalLikeInfoActivity) {
            FlowUBCPageShow.eventShow("like");
        } else if (activity instanceof WelcomeActivity) {
            FlowUBCLogin.eventShowLogin("begin", "main");
        } else if (activity instanceof RegisterOrResetPwdActivity) {
            // Only phone-code registration reports a sub-page show. Other types, and a missing
            // type, report nothing.
            RegisterOrResetPwdActivity.Type pageType = (RegisterOrResetPwdActivity.Type) activity.getIntent().getSerializableExtra("page_type");
            if (RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE.equals(pageType)) {
                FlowUBCLogin.eventRegistSubPageShow("mobile");
            }
        } else if (activity instanceof LoginActivity) {
            FlowUBCLogin.eventAccountShow();
        } else if (activity instanceof PerfectInfoActivity) {
            String fromName = ((PerfectInfoActivity) activity).getFromName();
            String eventType = ((PerfectInfoActivity) activity).resolveLoginType(fromName);
            FlowUBCLogin.eventShowLogin(eventType, fromName, "data2");
        } else if (activity instanceof ItemFeedDetailActivity) {
            FlowUBCPageShow.eventShow("detail");
        } else if (activity instanceof LookForFriendsActivity) {
            // This branch both reports the show and begins the "friend" flow, because
            // beginPageFlow handles only MainTabActivity.
            FlowUBCPageShow.findFriendsShow(UserUtils.getCurrentUserIdText());
            FlowUBCFlow.beginFlow("friend");
        }
    }

    public static boolean isCurrentPage(Activity activity) {
        PageInfo pageInfo = PageInfoFactory.fromActivity(activity);
        // False before any page is tracked, and false for activities that are not BaseActivity.
        return currentPage != null && pageInfo != null && pageInfo.getPageName().equals(currentPage.getPageName());
    }

    private static void setCurrentPage(PageInfo page,Activity activity) {
        // Activities that are not BaseActivity leave the tracked page unchanged.
        if(page==null)
            return;
        if (currentPage != null) {
            // Re-resuming the tracked page notifies the guide helper and adds no refer.
            if (isCurrentPage(activity)) {
                GuideStateHelper.onEnterMainTab(activity);
            } else {
                // setRefer creates the params map, so the map fetched below is the page's own map,
                // and is_new is stored in it.
                page.setRefer(currentPage.getPageName());
                if (activity != null) {
                    Map<String, Object> params = page.getParams();
                    if (params == null) {
                        params = new HashMap<>();
                    }
                    params.put("is_new", "true");
                }
            }
        }
        // The very first tracked page gets neither a refer nor is_new.
        currentPage = page;
    }

    /**
     * 设置启动类型
     *
     * @param startType 启动类型
     */
    public static void setAppStartType(String startType) {
        // The value holds until onActivityStopped resets it after the app goes to background.
        appStartType = startType;
    }

    public static String getAppStartType() {
        return appStartType;
    }

    private static void resetAppStartType() {
        // Called from onActivityStopped only when the app has gone to background after the first
        // launch.
        appStartType = "active";
    }

    public static boolean isTrackedPageDestroyed() {
        return trackedPageDestroyed;
    }
}
