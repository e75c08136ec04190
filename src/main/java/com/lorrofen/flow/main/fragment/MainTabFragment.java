/*
 * Runs the home screen: a swipeable pager of feed fragments under a sliding tab strip, with
 * camera, profile and red-dot controls above it. buildTabs fills the fragment list and the tab
 * titles in the same order, so tab i always shows fragments.get(i). Follow and recommend come
 * first, then a city or town feed, then an optional video or look-for-friends tab picked by A/B
 * switches. A shutdown query, backed by a SharedPreferences copy, can replace the pager with a
 * full-screen image. Lifecycle callbacks reset feed caches, refresh red dots and hold the EventBus
 * registration from onViewCreated to onDestroyView. When the last tab holds the single-column
 * video fragment, page changes switch tabs, status bar and keep-screen-on to a dark theme.
 */
package com.lorrofen.flow.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.bdtask.component.buoy.BuoyComponentFactory;
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel;
import com.baidu.bdtask.component.buoy.times.TimesBuoyComponent;
import com.baidu.bdtask.model.info.TaskInfo;
import com.baidu.bdtask.ui.components.buoy.TaskBuoyView;
import com.baidu.cloudcontroller.abtest.FlowAbTest;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.baidu.task.MatrixTaskManager;
import com.baidu.task.event.MatrixTaskEvent;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ShutdownPageHelper;
import com.lorrofen.flow.common.StatusBarHelper;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.data.event.MainTabSwitchEvent;
import com.lorrofen.flow.data.event.NoticeMessageRefreshEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.shutdown.ShutDownDataResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.data.persistence.provider.NotificationRedDotDataProvider;
import com.lorrofen.flow.feed.video.fragment.FeedMainTabDoubleVideoFragment;
import com.lorrofen.flow.feed.video.fragment.FeedMainTabSingleVideoFragment;
import com.lorrofen.flow.listener.IMNotifyAdapter;
import com.lorrofen.flow.main.MainTabType;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.helper.MainTipHelper;
import com.lorrofen.flow.main.helper.RedDotHelper;
import com.lorrofen.flow.main.startup.MainInitializer;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.statistics.StayDurationStatistics;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.helper.ChatMessageHelper;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedDataCache;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.GuideStateHelper;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.pageinfo.PageFlowTracker;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.daltanex.videoplayer.QQWMultiVideoManager;
import com.daltanex.videoplayer.QQWSilentMultiVideoManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 首页 ViewPager + Tabs，管理所有主页面的 Fragment */
public class MainTabFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    CommonViewPager commonViewPager;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.image_camera)
    ImageView imageCamera;
    @Bind(R.id.image_user_profile)
    ImageView imageUserProfile;
    @Bind(R.id.view_home_red_point)
    View viewMessageRedPoint;
    @Bind(R.id.layout_main_new_message_tip)
    LinearLayout layoutMainNewMessageTip;
    @Bind(R.id.layout_navigation_bar)
    RelativeLayout layoutNavigationBar;
    @Bind(R.id.image_send_feed_guide)
    ImageView imageSendFeedGuide;
    @Bind(R.id.img_shutdown)
    FlowImageView imgShutdown;
    @Bind(R.id.scroll_shutdown)
    ScrollView scrollShutdown;
    /**
     * Copied from the activity intent in handleIntent; while true, the next onPageSelected skips
     * PageFlowTracker.recordPageShow, and the flag is then cleared.
     */
    private boolean fromSendFeed;
    /**
     * True whenever the pager is not idle; dispatchFeedTouchEvent passes it to the follow and town
     * feeds' touch handlers.
     */
    private boolean isScrolling;

    /**
     * Set only in addFlowVideoTab from the "flowshipinAB" switch. If that method never runs it
     * stays 0, which reportTabClick treats like any value other than 2 or 3.
     */
    private int abSwitchValue;
    /**
     * Index-aligned with the tab titles and filled only by buildTabs. Other code reads fixed
     * indexes: 0 is cast to FollowFeedFragment, 2 is the city or town feed, and tabCount - 1 may
     * be the video tab.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    MainInitializer tabController;
    private RedDotHelper redDotHelper;
    private MainTipHelper messageTipHelper;

    /**
     * Updated by page selection, tab select and reselect, and updateTabStyle. handleTabTouch
     * compares it with the touched tab to detect a tap on the tab already shown.
     */
    int currentTabIndex;
    /**
     * Stays null unless setupTimesBuoy finds both a task state and task info. The MatrixTaskEvent
     * handler and onDestroyView check for null before using it.
     */
    private TimesBuoyComponent buoyComponent;


    @Bind(R.id.task_meter_container)
    FrameLayout meterContainer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowApplication.setLaunchTime(0L);
        redDotHelper = new RedDotHelper(NotificationRedDotDataProvider.ActionEvent.HOME_FRIEND_ICON);
        messageTipHelper = new MainTipHelper();
        tabController = new MainInitializer();
        if (getActivity() != null) {
            // Both preference files are opened only when an activity is attached; onCameraClick
            // and the shutdown methods read these fields later.
            draftPrefs = getActivity().getSharedPreferences("preview_feed_user_draft", Context.MODE_PRIVATE);
            shutdownPrefs = getActivity().getSharedPreferences("shutdown_flow_data", Context.MODE_PRIVATE);
        }
    }

    @Override
    protected void initViews(final View contentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
        // Its answer shows or hides the bound pager and shutdown views, so it is asked once they are bound.
        fetchShutdownData();
        initTabs();
        // postInitialize is handed to ThreadUtils2.post, while initialize on the next line runs
        // directly inside this call.
        ThreadUtils2.post(() -> tabController.postInitialize(getActivity()));
        tabController.initialize(getActivity());
        // The callback passes the login state to the visible follow feed, which uses it to hide
        // its refresh tip.
        messageTipHelper.loadUnreadCounts(layoutMainNewMessageTip, isLogin -> setFollowFeedUpdate(isLogin));
        messageTipHelper.showSendFeedGuide(imageSendFeedGuide);
        reportPendingAction();
        setupTimesBuoy();
    }

    /**
     * Builds the times buoy from the task manager's current TaskInfo and attaches it inside
     * meterContainer. If either the task state or the info is missing, nothing is built, and later
     * MatrixTaskEvents are dropped.
     */
    private void setupTimesBuoy() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (MatrixTaskManager.INSTANCE.getTaskState() == null || MatrixTaskManager.INSTANCE.getTaskInfo() == null) return;
        TaskInfo taskInfo = MatrixTaskManager.INSTANCE.getTaskInfo();
        TaskBuoyView taskBuoyView = new TaskBuoyView(activity);
        TaskBuoyViewModel taskBuoyViewModel = new TaskBuoyViewModel(taskInfo);

        buoyComponent = BuoyComponentFactory.createTimesBuoyComponent(taskBuoyView, taskBuoyViewModel, taskInfo);
        buoyComponent.attachToWindow(meterContainer, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order: clear the feed caches, reload the follow feed if the last resume was over 15
        // minutes ago, check notification permission, then refresh red dots. The red-dot callbacks
        // are registered only after the IM status arrives, and onPause unregisters them, so each
        // resume registers them again.
        resetUtilsState();
        refreshFeedIfNeeded();
        tabController.checkNotificationPermission();
        messageTipHelper.refreshRedDots(new IMNotifyAdapter() {
            @Override
            public void onStatusChanged(boolean imSucceed) {
                updateRedPoint(imSucceed);
                observeRedDots();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        redDotHelper.unregisterNotificationCallback();
    }

    private void resetUtilsState() {
        FeedDataCache.getInstance().clearMainFeeds();
        FeedDataCache.getInstance().clearSubFeeds();
    }

    private void updateRedPoint(boolean imSucceed) {
        // Any one source is enough to show the dot. For example, imSucceed false but
        // redDotHelper.hasRedDot() true leaves it VISIBLE; it is set to GONE only when all four
        // are false.
        boolean showRedPoint = imSucceed || redDotHelper.hasRedDot() || messageTipHelper.shouldShowChangeSchoolRed()
                || messageTipHelper.shouldShowTalentRed();
        viewMessageRedPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
    }

    private void observeRedDots() {
        // The four callbacks, in order: dot on the follow tab, the home red point, the near-school
        // flag, and making the follow feed visible.
        redDotHelper.registerNotificationCallbacks(
                v -> showTabDot(0),
                v -> viewMessageRedPoint.setVisibility(View.VISIBLE),
                v -> {
                    // The flag is saved even when no fragment is visible; the tab dot and header
                    // refresh below need a visible fragment.
                    FlowApplication.getHomePageDataProvider().saveShowNearSchoolRed(true);
                    if (getCurrentFragment() != null) {
                        if (!(getCurrentFragment() instanceof TownFeedFragment)) {
                            // The dot on tab 2 is skipped while the town feed is already on
                            // screen.
                            showTabDot(2);
                        }
                        // buildTabs always adds at least three fragments, so index 2 exists and
                        // holds either the city or the town feed.
                        if (fragments.size() >= 2 && fragments.get(2) != null && fragments.get(2) instanceof TownFeedFragment) {
                            ((TownFeedFragment) fragments.get(2)).refreshHeader();
                        }
                    }
                },
                v -> ((FollowFeedFragment) fragments.get(0)).setFeedVisible(true)
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        GuideStateHelper.setGuideShown(false);
        ChatMessageHelper.setMessageObserving(false);
        messageTipHelper.saveLastLaunchChatCount();
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (getActivity() == null) return;
        if (intent != null) {
            // Merges the new extras into the activity's own intent, so the reads below and later
            // reads in initTabs see the latest values.
            getActivity().getIntent().putExtras(intent);
        }
        fromSendFeed = getActivity().getIntent().getBooleanExtra("key_from_send_feed_page", false);
        if (getActivity().getIntent().getBooleanExtra("key_is_flow_app", false)) {
            Intent activityIntent = getActivity().getIntent();
            // A non-empty Weibo extra is blanked and nothing else is done; otherwise every child
            // fragment gets the intent and the pager moves to the tab named by "key_current_tab".
            if (ObjectUtils.isNotEmpty(activityIntent.getStringExtra("_weibo_sdkVersion"))) {
                //微博跳转
                activityIntent.putExtra("_weibo_sdkVersion", "");
            } else {
                for (BaseFragment fragment : fragments) {
                    fragment.handleIntent(intent);
                }
                //切换到intent指定的tab
                MainTabType mainTabType = MainTabType.getTabByName(getActivity().getIntent().getStringExtra("key_current_tab"));
                // Uses the MainTabType ordinal as the page index, so the enum order must match the
                // tab order built in buildTabs.
                int ordinal = mainTabType.ordinal();
                if (commonViewPager != null && tabLayout != null) {
                    tabLayout.setCurrentTab(ordinal);
                    commonViewPager.setCurrentItem(ordinal);
                }
            }
        }
    }

    /**
     * Returns false while shutdown is true, because the pager is hidden. Otherwise it delegates to
     * the visible follow or town feed with the current scroll flag; any other tab also gets false.
     */
    public boolean dispatchFeedTouchEvent(MotionEvent ev) {
        BaseFragment followFeedFragment = getCurrentFragment();
        if (shutdown) {
            return false;
        }

        if (followFeedFragment instanceof FollowFeedFragment) {
            return ((FollowFeedFragment) followFeedFragment).dispatchTouch(ev, isScrolling);
        } else if (followFeedFragment instanceof TownFeedFragment) {
            return ((TownFeedFragment) followFeedFragment).handleTouch(ev, isScrolling);
        } else {
            return false;
        }
    }

    //双击back
    boolean backPressedOnce;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first BACK down event, not repeats, and consumes every such event. For
        // example, a press at 0 s shows the toast, a press at 1.5 s exits, and a press at 2.5 s
        // only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            //当前页面消费了返回事件则不退出
            if (getCurrentFragment() instanceof FollowFeedFragment && ((FollowFeedFragment) getCurrentFragment()).hasFeedVideoPlaying()) {
                // A playing follow-feed video or a town feed that reports more feeds absorbs the
                // press, without arming the exit flag.
                return true;
            } else if (getCurrentFragment() instanceof TownFeedFragment && ((TownFeedFragment) getCurrentFragment()).hasMoreFeeds()) {
                return true;
            }

            if (!backPressedOnce) {
                backPressedOnce = true;
                ToastUtils.show(R.string.press_again_to_exit);
                //延时2秒清空标记
                ThreadUtils2.postDelayed(() -> backPressedOnce = false, 2000L);
            } else {
                // Exit path: clear both video managers and the stored user ids, finish the
                // activity, start keep-alive with the application context, then record that first
                // install has passed.
                QQWMultiVideoManager.clearAllVideo();
                QQWSilentMultiVideoManager.clearAllVideo();
                messageTipHelper.clearHistoryUserIds();
                ActivityLauncher.finishActivity(getActivity());
                tabController.startKeepAlive(ContextHolder.getContext());
                FeedViewUtils.getCommentDataProvider2().save("first_install_app", false);
            }
            return true;
        }
        return false;
    }

    private void reportPendingAction() {
        PageUserActionStatisticsData.ActionType actionType = FlowApplication.getActionType();
        if (actionType != PageUserActionStatisticsData.ActionType.INVALID_ACTION) {
            FeedStatsHelper.reportPageAction(actionType, PageUserActionStatisticsData.PageType.PAGE_OTHER);
            // Resetting to INVALID_ACTION makes the pending application-level action report only
            // once.
            FlowApplication.setActionType(PageUserActionStatisticsData.ActionType.INVALID_ACTION);
        }
    }

    public void showNewMessageTip() {
        // The unread counts are reloaded only when PageFlowTracker says this page is current or a
        // guide is showing.
        if (PageFlowTracker.isCurrentPage(getActivity()) || GuideStateHelper.isGuideShown()) {
            messageTipHelper.loadUnreadCounts(layoutMainNewMessageTip, isLogin -> setFollowFeedUpdate(isLogin));
        }
    }

    private void setFollowFeedUpdate(boolean isLogin) {
        BaseFragment followFeedFragment = getCurrentFragment();
        if (followFeedFragment instanceof FollowFeedFragment)
            ((FollowFeedFragment) followFeedFragment).setHideRefreshTip(isLogin);
    }

    public void onEventMainThread(final NoticeMessageRefreshEvent event) {
        // Feed messages put a dot on tab 0, promote messages show the follow feed, and any other
        // type shows the home red point.
        if (NoticeMessageRefreshEvent.Type.FEED_MESSAGE == event.getType()) {
            showTabDot(0);
        } else if (NoticeMessageRefreshEvent.Type.PROMOTE_MESSAGE == event.getType()) {
            ((FollowFeedFragment) fragments.get(0)).setFeedVisible(true);
        } else {
            viewMessageRedPoint.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(MainTabSwitchEvent event) {
        // Does nothing when the recommend page is already selected. Otherwise it sets the
        // follow-guide "switch to recommend" flag and selects that tab.
        if (commonViewPager.getCurrentItem() != MainTabType.RECOMMEND.ordinal()) {
            FlowApplication.getSharedPreferenceProvider().getFollowGuideRecommendDataProvider().setShouldSwitchRecommend(true);
            tabLayout.setCurrentTab(MainTabType.RECOMMEND.ordinal());
        }

    }

    public void onEventMainThread(MatrixTaskEvent event) {
        // show or update buoy info
        if (buoyComponent == null || TextUtils.isEmpty(event.getActionId()) || TextUtils.isEmpty(event.getFeedId())) return;
        buoyComponent.addOnce(event.getActionId(), event.getFeedId());
    }

    public void hideFeedMsg() {
        tabLayout.hideMsg(0);
    }

    public BaseFragment getCurrentFragment() {
        // Scans in tab order and returns the first fragment whose user-visible hint is true, or
        // null if there is none, for example before the adapter is set. nullToEmpty covers a null
        // list.
        for (int i = 0; i < CollectionUtils.nullToEmpty(fragments).size(); i++) {
            BaseFragment fragment = CollectionUtils.nullToEmpty(fragments).get(i);
            if (fragment != null && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the onEventMainThread handlers
        // only run while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Besides unregistering, teardown clears every feed cache and detaches the buoy if one was
        // attached.
        EventBus.getDefault().unregister(this);
        FeedDataCache.getInstance().clearAll();
        //主页退出时清空马甲缓存
        FlowApplication.getSharedPreferenceProvider().getLiveDataProvider().setLiveIdentityType(null);

        if (buoyComponent != null) {
            buoyComponent.detachFromWindow();
        }
    }

    //是否停机相关数据
    private String shutdownImageUrl = "";
    /**
     * Defaults to false, so the pager stays visible until a server or cached response says
     * otherwise.
     */
    private boolean shutdown;
    private SharedPreferences shutdownPrefs;

    private void applyShutdownState() {
        if (shutdown) {
            // Shutdown swaps the pager for the scrollable image; the else branch restores the
            // pager.
            scrollShutdown.setVisibility(View.VISIBLE);
            commonViewPager.setVisibility(View.GONE);
            ImageLoadUtils.loadDefault(imgShutdown, shutdownImageUrl);
            //根据图片调整宽高比
            int width = ViewUtils.getAppScreenWidth();
            // Keeps the image at a 1125:2154 width-to-height ratio. Multiplying before dividing
            // keeps integer precision: width 1080 gives 2154 * 1080 / 1125 = 2067. Dividing first
            // would give 0 for any width under 1125.
            int height = 2154 * width / 1125;
            // The cast requires the image's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgShutdown.getLayoutParams();
            layoutParams.height = height;
            imgShutdown.setLayoutParams(layoutParams);
            if (getActivity() != null) {
                // Clicks are throttled to one per 1000 ms.
                FeedViewUtils.setIntervalClickListener(imgShutdown, 1000L, v -> ShutdownPageHelper.INSTANCE.onImageClick(getActivity()));
            }
        } else {
            scrollShutdown.setVisibility(View.GONE);
            commonViewPager.setVisibility(View.VISIBLE);
        }
    }

    private void fetchShutdownData() {
        // Asynchronous. A body with code 0 and non-null data is applied and saved as JSON; any
        // other body, or a network failure, falls back to the saved copy.
        FlowApplication.getHttpManager().getShutDownService().getShutDownData().enqueue(new Callback<ShutDownDataResponse>() {
            @Override
            public void onResponse(Call<ShutDownDataResponse> call, Response<ShutDownDataResponse> response) {
                ShutDownDataResponse shutDownDataResponse = response.body();
                if (shutDownDataResponse != null && shutDownDataResponse.getCode() != null && shutDownDataResponse.getData() != null && shutDownDataResponse.getCode() == 0) {
                    // A null shutdown flag or image keeps the value already held instead of
                    // resetting it.
                    if (shutDownDataResponse.getData().getShutdown() != null) {
                        shutdown = shutDownDataResponse.getData().getShutdown();
                    }
                    if (shutDownDataResponse.getData().getImage() != null) {
                        shutdownImageUrl = shutDownDataResponse.getData().getImage();
                    }
                    applyShutdownState();
                    shutdownPrefs.edit().putString("key_shutdown_state_flow", JsonUtils.getPlainGson().toJson(shutDownDataResponse)).apply();
                } else {
                    loadCachedShutdown();
                }
            }

            @Override
            public void onFailure(Call<ShutDownDataResponse> call, Throwable t) {
                loadCachedShutdown();
            }
        });
    }

    private void loadCachedShutdown() {
        String shutDownDataResponseHistory = shutdownPrefs.getString("key_shutdown_state_flow", "");
        // An empty string means nothing was ever saved, so the current state is kept. The saved
        // copy is not checked for code 0, because only code-0 responses are written.
        if (!TextUtils.isEmpty(shutDownDataResponseHistory)) {
            ShutDownDataResponse shutDownDataResponse = JsonUtils.getPlainGson().fromJson(shutDownDataResponseHistory, ShutDownDataResponse.class);
            if (shutDownDataResponse != null && shutDownDataResponse.getData() != null) {
                if (shutDownDataResponse.getData().getShutdown() != null) {
                    shutdown = shutDownDataResponse.getData().getShutdown();
                }
                if (shutDownDataResponse.getData().getImage() != null) {
                    shutdownImageUrl = shutDownDataResponse.getData().getImage();
                }
                applyShutdownState();
            }
        }
    }

    private void initTabs() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final String tabName = getActivity().getIntent().getStringExtra("key_current_tab");
        String category = getActivity().getIntent().getStringExtra("key_sub_tab");
        boolean hasLookFriendGuide = FlowApplication.getAppGuideDataProvider().isShowLookFriendsGuide();
        // Fills fragments as a side effect; the returned titles are in the same order.
        String[] tabs = buildTabs(category);

        commonViewPager.setCanScroll(true);
        commonViewPager.setHasLookFriendGuide(hasLookFriendGuide);
        commonViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(tabs)));
        tabLayout.setViewPager(commonViewPager, tabs);
        // The limit equals the page count, so every tab's fragment stays alive while another tab
        // is shown.
        commonViewPager.setOffscreenPageLimit(fragments.size());
        int selectTabIndex = MainTabType.getTabByName(tabName).ordinal();
        tabLayout.setCurrentTab(selectTabIndex);
        // Called on the tab layout directly so its selected-tab state matches the initial page
        // before any page change event.
        tabLayout.onPageSelected(selectTabIndex);
        commonViewPager.setCurrentItem(selectTabIndex);

        FeedViewUtils.setIntervalClickListener(imageCamera, 1000L, v -> {
            onCameraClick();
            FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_CAMERA_ICON,
                    PageUserActionStatisticsData.PageType.PAGE_OTHER);
        });
        imageSendFeedGuide.setOnClickListener(v -> onCameraClick());
        imageUserProfile.setOnClickListener(v -> openUserProfile());
        // Long presses on the camera icon are consumed and do nothing.
        imageCamera.setOnLongClickListener(v -> true);

        // isInit true makes updateTabStyle leave fitsSystemWindows unchanged on the first styling.
        updateTabStyle(selectTabIndex, true);
        updateTabTextSize(selectTabIndex);
        updateTabMsgMargin(selectTabIndex);

        commonViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Per-listener drag state: the offset from the previous scroll callback, whether the
            // dark colors still need applying during this drag, and the last scroll state, which
            // is -1 until the first state change.
            private float previousOffset;
            private boolean tabColorPending = true;
            private int scrollState = -1;

            @Override
            public void onPageSelected(int position) {
                messageTipHelper.dismissSendFeedGuide();
                MusicServiceHelper.stop();
                // Tells the pager whether the look-for-friends page is showing.
                if (fragments.get(position) instanceof LookForFriendsFragment) {
                    commonViewPager.setCurrentPageIsLookFriends(true);
                } else {
                    commonViewPager.setCurrentPageIsLookFriends(false);
                }
                if (!fromSendFeed) PageFlowTracker.recordPageShow(getActivity());
                fromSendFeed = false;
                currentTabIndex = position;
                // 切到第三个tab时隐藏其消息提示
                if (position == 2) {
                    tabLayout.hideMsg(position);
                }
                updateTabStyle(position, false);
                updateTabTextSize(position);
                updateTabMsgMargin(position);
                // Restyles the tabs for the new page, then resumes or pauses the single-column
                // video.
                updateVideoTabPlayback(position);

                tabColorPending = true;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The dark-theme preview below applies only when the last tab holds the
                // single-column video fragment.
                if (!isSingleVideoTabActive()) return;
                //用户手指拖动和释放阶段使用，当切到单列video tab页时，tab采用深色主题
                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Position 2 with a rising offset means the user is dragging from tab 2 toward
                    // the video tab at 3. Offsets 0.1, 0.2, 0.3 switch colors at 0.3 and clear
                    // tabColorPending, so 0.35 does not repeat it.
                    if (position == 2 && positionOffset >= previousOffset && tabColorPending) {
                        if (positionOffset >= 0.25) {
                            tabLayout.setTextSelectColor(ResourceUtils.getColor(R.color.flow_front_k));
                            tabLayout.setTextUnselectColor(ResourceUtils.getColor(R.color.flow_front_k));
                            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                TextView titleView = tabLayout.getTitleView(i);
                                titleView.setTextSize(18);
                                titleView.setShadowLayer(1, 1, 1, ResourceUtils.getColor(R.color.flow_shadow_a));
                            }
                            tabColorPending = false;
                        }
                        viewLine.setVisibility(View.GONE);
                    }
                } else if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                    //整个翻页过程结束时，重置 状态标签准备下一次使用
                    if (!tabColorPending) {
                        // Restores the style of currentTabIndex: if the drag snapped back to tab
                        // 2, that index is still 2 and the light style returns; if it landed on 3,
                        // the dark style is kept.
                        updateTabStyle(currentTabIndex, false);
                        updateTabTextSize(currentTabIndex);
                        updateTabMsgMargin(currentTabIndex);
                        tabColorPending = true;
                        previousOffset = 0f;
                    }
                }
                previousOffset = positionOffset;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Shared with dispatchFeedTouchEvent; scrollState drives the drag and settle
                // branches above.
                isScrolling = state != ViewPager.SCROLL_STATE_IDLE;
                scrollState = state;
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Attaches the touch handler to this tab's title, so a later tap on the selected
                // tab scrolls or refreshes it.
                bindTabTouchListener(position);
                currentTabIndex = position;
                reportTabClick(position);

            }

            @Override
            public void onTabReselect(int position) {
                // On reselect, only the follow tab gets its touch handler attached again.
                if (position == 0) {
                    bindTabTouchListener(position);
                }
                currentTabIndex = position;
            }
        });

        FeedViewUtils.setIntervalClickListener(layoutMainNewMessageTip, 1000L, v -> openUserProfile());
    }

    //单列video tab选中时使用深色主题
    private void updateTabStyle(int position, boolean isInit) {
        // Does nothing unless the single-column video tab exists. Selecting it gives dark text, a
        // white profile icon, keep-screen-on and a black status bar; any other tab undoes all of
        // these, showing the divider after 400 ms.
        if (isSingleVideoTabActive()) {
            if (position == tabCount - 1) {
                currentTabIndex = position;
                viewLine.setVisibility(View.GONE);
                tabLayout.setTextSelectColor(ResourceUtils.getColor(R.color.flow_front_k));
                tabLayout.setTextUnselectColor(ResourceUtils.getColor(R.color.flow_front_k));
                imageUserProfile.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_user_profile_white));
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (!isInit) {
                    ((MainTabActivity) getActivity()).getRootRelativeLayout().setFitsSystemWindows(false);
                }
                StatusBarHelper.setStatusBarColorNoFit(getActivity(), R.color.black, false);
            } else {
                ThreadUtils2.postDelayed(() -> viewLine.setVisibility(View.VISIBLE), 400L);
                tabLayout.setTextSelectColor(ResourceUtils.getColor(R.color.flow_front_a));
                tabLayout.setTextUnselectColor(ResourceUtils.getColor(R.color.flow_front_a));
                imageUserProfile.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_user_profile));
                ((MainTabActivity) getActivity()).getRootRelativeLayout().setFitsSystemWindows(true);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                StatusBarHelper.setStatusBarColor(getActivity(), R.color.transparent, true);
            }
        }
    }

    private boolean isSingleVideoTabActive() {
        // Tests only whether the last tab's fragment is the single-column video fragment, not
        // whether it is selected. With three fragments it is false because the size check fails.
        return fragments.size() >= tabCount && fragments.get(tabCount - 1) instanceof FeedMainTabSingleVideoFragment;
    }

    private void updateVideoTabPlayback(int position) {
        if (isSingleVideoTabActive()) {
            BaseFragment fragment = fragments.get(tabCount - 1);
            // The video fragment refreshes its current video when its tab is selected and pauses
            // it on every other tab.
            if (position == tabCount - 1) {
                ((FeedMainTabSingleVideoFragment) fragment).refreshCurrentVideo();
            } else {
                ((FeedMainTabSingleVideoFragment) fragment).pauseCurrentVideo();
            }
        }
    }


    //发布draft相关
    private SharedPreferences draftPrefs;
    /**
     * Reloaded from draftPrefs on each camera click.
     */
    private SendFeedInfoData draftFeedInfo;
    private boolean hasDraft;
    private List<ItemFeedDataEntity.BrandTag> draftBrandTags;

    final void onCameraClick() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A draft is opened only when the flag is set and its JSON parses to an object. Gson
        // returns null for the default empty string, so a missing draft goes to the permission
        // path.
        hasDraft = draftPrefs.getBoolean("key_preview_feed_user_draft_flag", false);
        String draftFeedJson = draftPrefs.getString("key_preview_feed_user_draft", "");
        String keyBrandDraftJson = draftPrefs.getString("key_preview_feed_user_draft_brandsStr", "");
        draftFeedInfo = JsonUtils.getPlainGson().fromJson(draftFeedJson, SendFeedInfoData.class);
        draftBrandTags = JsonUtils.getPlainGson().fromJson(keyBrandDraftJson, new TypeToken<List<ItemFeedDataEntity.BrandTag>>() {
        }.getType());
        if (hasDraft && draftFeedInfo != null) {
            NewSendFeedPreviewActivity.startWithData(getActivity(), draftFeedInfo);
        } else {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            setRequestingPermission(true);
            messageTipHelper.dismissSendFeedGuide();
            // Both permission outcomes open the camera tool; only the order changes, with the
            // request running first.
            PermissionHelper.requestLocationAndCamera(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    setRequestingPermission(false);
                    CameraToolTabActivity.start(getActivity(), CameraToolFromPageType.HOME_RIGHT_ICON);
                    trackCurrentFragment();
                }

                @Override
                public void onRequestPermissionFailure() {
                    setRequestingPermission(false);
                    CameraToolTabActivity.start(getActivity(), CameraToolFromPageType.HOME_RIGHT_ICON);
                    trackCurrentFragment();
                }
            }, rxPermissions);
        }
    }

    private void updateTabTextSize(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView titleView = tabLayout.getTitleView(i);
            float textSize = 18;
            if (i == position) {
                // The selected tab gets 22 sp, the others 18 sp. Shadows are touched only when the
                // video tab exists: on when it is selected, cleared otherwise.
                textSize = 22;
            }
            titleView.setTextSize(textSize);
            if (isSingleVideoTabActive()) {
                if (position == tabCount - 1) {
                    titleView.setShadowLayer(1, 1, 1, ResourceUtils.getColor(R.color.flow_shadow_a));
                } else {
                    titleView.setShadowLayer(0, 0, 0, 0);
                }
            }
        }
    }

    private void updateTabMsgMargin(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == position) {
                // The selected tab's badge gets offsets (4, 2) and every other tab (-6, -3).
                tabLayout.setMsgMargin(i, 4, 2);
            } else {
                tabLayout.setMsgMargin(i, -6, -3);
            }
        }
    }

    /**
     * The expected tab count; index tabCount - 1 = 3 is where the video tab is looked for.
     */
    private int tabCount = 4;

    //点击用户icon
    final void openUserProfile() {
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        UserProfileActivity.startFromHome(getActivity(), currentUserId, true);
        // Opening the profile also clears the red-dot hierarchy and marks dots shown, then ends
        // stay timing for the tab being left.
        redDotHelper.clearLastHierarchy();
        messageTipHelper.markRedDotsShown();
        trackCurrentFragment();
    }

    @NonNull
    private String[] buildTabs(String category) {
        List<String> tabs = new ArrayList<>();
        FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        UserInfoDataEntity userInfoDataEntity = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity();

        // Titles and fragments are added in step: follow, recommend, city or town at index 2, then
        // at most one more tab, giving three or four tabs.
        FollowFeedFragment followFeedFragment = FollowFeedFragment.newInstance();
        followFeedFragment.setViewPager(commonViewPager);
        fragments.add(followFeedFragment);
        fragments.add(RecommendTabFragment.newInstance(category));
        tabs.add(ResourceUtils.getString(R.string.text_follow));
        tabs.add(ResourceUtils.getString(R.string.text_recommend));
        addCityOrTownTab();
        tabs.add(ResourceUtils.getString(R.string.text_city));
        // Users on the new version get the video-tab path; all others go straight to the
        // look-for-friends switch.
        if (userInfoDataEntity.isNewVersion()) {
            addFlowVideoTab(tabs);
        } else {
            addLookForFriendsTab(tabs);
        }
        return tabs.toArray(new String[tabs.size()]);
    }

    private void addFlowVideoTab(List<String> tabs) {
        abSwitchValue = FlowAbTest.getInstance().getSwitch("flowshipinAB", -1);
        // -1 is the default when the switch is unset and falls back to look-for-friends. 2 adds
        // the double-column video, 3 the single-column video; any other value adds no fourth tab.
        if (abSwitchValue == -1) {
            addLookForFriendsTab(tabs);
        } else {
            if (abSwitchValue == 2 || abSwitchValue == 3) {
                tabs.add(ResourceUtils.getString(R.string.text_video));
            }
            FlowAbTest.getInstance().getRawSwitch();
            if (abSwitchValue == 2) {
                fragments.add(FeedMainTabDoubleVideoFragment.newInstance(FeedPageType.MAIN_DOUBLE_VIDEO));
            } else if (abSwitchValue == 3) {
                fragments.add(FeedMainTabSingleVideoFragment.Companion.newInstance(FeedPageType.MAIN_SINGLE_VIDEO));
            }
        }
    }

    private void addLookForFriendsTab(List<String> tabs) {
        boolean addTab = FlowAbTest.getInstance().getSwitch("flowzhaopengyouAB", false);
        FlowAbTest.getInstance().getRawSwitch();
        // With the switch off, neither a title nor a fragment is added.
        if (!addTab) {
            return;
        }

        LookForFriendsFragment lookForFriendsFragment = LookForFriendsFragment.newInstanceWithType(1);
        fragments.add(lookForFriendsFragment);
        tabs.add(ResourceUtils.getString(R.string.text_look_for_friend));
        // The callbacks pass the swipe-card vertical range to the pager and clear the pager's
        // guide flag once the guide is done.
        lookForFriendsFragment.setLoadCallback((startY, endY) -> {
            commonViewPager.setSwipeCardStartY(startY);
            commonViewPager.setSwipeCardEndY(endY);
        });
        lookForFriendsFragment.setGuideListener(v -> commonViewPager.setHasLookFriendGuide(false));
    }

    private void addCityOrTownTab() {
        FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().cityDoubleLine();
        boolean addTab = FlowAbTest.getInstance().getSwitch("flowtongchengAB", false);
        FlowAbTest.getInstance().getRawSwitch();
        // Exactly one fragment is added: the city feed when the switch is off, the town feed when
        // it is on.
        if (!addTab) {
            fragments.add(CityFeedFragment.newInstance());
        } else {
            fragments.add(TownFeedFragment.newInstance());

        }
    }

    final void showTabDot(int position) {
        tabLayout.showDot(position);
        // Margins are reapplied from the current tab so the new dot gets the offset matching its
        // selected state.
        updateTabMsgMargin(tabLayout.getCurrentTab());
    }

    private void bindTabTouchListener(final int position) {
        tabLayout.getTitleView(position).setOnTouchListener((v, event) -> handleTabTouch(this, position, v, event));
    }

    /**
     * Acts only when the touched tab is the one already shown: follow scrolls to top and
     * refreshes, city and town scroll to top, recommend refreshes. It returns false so the tab
     * layout still handles the touch.
     */
    static boolean handleTabTouch(final MainTabFragment mainTabFragment, final int position, View v, MotionEvent event) {
        //点击的是当前已选中的tab
        if (mainTabFragment.currentTabIndex == position) {
            //获取当前页面的滚动列表 执行到顶部功能
            BaseFragment baseFragment = mainTabFragment.fragments.get(position);
            if (baseFragment instanceof FollowFeedFragment) {
                ((FollowFeedFragment) baseFragment).scrollToTopAndRefresh();
            }
            if (baseFragment instanceof CityFeedFragment) {
                ((CityFeedFragment) baseFragment).scrollToTop();
            }
            if (baseFragment instanceof TownFeedFragment) {
                ((TownFeedFragment) baseFragment).scrollToTop();
            }
            if (baseFragment instanceof RecommendTabFragment) {
                ((RecommendTabFragment) baseFragment).refreshCurrentFragment();
            }
        }
        return false;
    }

    private boolean shouldRefreshFeed() {
        CommentDataProvider dataProvider = FlowApplication.getSharedPreferenceProvider().getCommentDataProvider();
        // Every call overwrites the stamp with now, so the gap is measured from the previous
        // resume, not the previous refresh. For example, a stamp 20 minutes old is 1,200,000 ms,
        // over 900,000 ms, so it returns true. The first call, with no stamp, returns false.
        long launchTime = dataProvider.getLong("refresh_feed", -1L);
        if (launchTime > 0) {
            if (System.currentTimeMillis() - launchTime > 15 * 60 * 1000) {
                dataProvider.save("refresh_feed", System.currentTimeMillis());
                return true;
            } else {
                dataProvider.save("refresh_feed", System.currentTimeMillis());
                return false;
            }
        } else {
            dataProvider.save("refresh_feed", System.currentTimeMillis());
            return false;
        }
    }

    private void refreshFeedIfNeeded() {
        // The stamp is updated even when a tab other than follow is selected; only tab 0 reloads.
        if (!shouldRefreshFeed()) {
            return;
        }
        int currentItem = tabLayout.getCurrentTab();
        if (currentItem == 0) {
            BaseFragment baseFragment = fragments.get(currentItem);
            if (baseFragment instanceof FollowFeedFragment) {
                ((FollowFeedFragment) baseFragment).loadData();
            }
        }
    }

    public RelativeLayout getNavigationBar() {
        return layoutNavigationBar;
    }

    private void trackCurrentFragment() {
        BaseFragment baseFragment = getCurrentFragment();
        // Stay timing ends only when leaving from the recommend, town or city feed; the follow and
        // video tabs are not timed here.
        if (baseFragment instanceof RecommendTabFragment) {
            StayDurationStatistics.endPageStay();
        }
        if (baseFragment instanceof TownFeedFragment) {
            StayDurationStatistics.endPageStay();
        }
        if (baseFragment instanceof CityFeedFragment) {
            StayDurationStatistics.endPageStay();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to a visible single-column video, follow or town fragment;
        // other tabs do not receive them.
        if (getCurrentFragment() instanceof FeedMainTabSingleVideoFragment) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        } else if (getCurrentFragment() instanceof FollowFeedFragment) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        } else if (getCurrentFragment() instanceof TownFeedFragment) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }

    }

    private void reportTabClick(int position) {
        String eventType = "";
        switch (position) {
            case 0:
                eventType = "mark";
                break;
            case 1:
                eventType = "reco";
                break;
            case 2:
                eventType = "city";
                break;
            case 3:
                // Tab 3's name depends on the video switch: 2 gives "video_double", 3 gives
                // "video_full". Any other value, including a look-for-friends fourth tab, sends an
                // empty event type.
                if (abSwitchValue != -1) {
                    if (abSwitchValue == 2) {
                        eventType = "video_double";
                    } else if (abSwitchValue == 3) {
                        eventType = "video_full";
                    }
                }
                break;
        }
        FlowUBCClick.eventMainTabClick(eventType);
    }

}
