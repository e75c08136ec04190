/*
 * Shows one user's profile page: a header, a title bar and a tabbed pager of that user's pictures,
 * videos, music, albums and favorites. onLoadData creates the view model, requests the basic
 * profile and wires the app-bar and refresh listeners. It also starts a chain of up to three
 * network calls (video list, favorites categories, then collect tab data for the own profile),
 * whose last callback builds the tabs, pager adapter and per-tab count listeners. The profile
 * LiveData drives two presenters, the detail header and the title bar, and a cached copy fills
 * them first if the network has not answered yet. EventBus events refresh tabs, follow state, user
 * info and message counts, and follow-source exposures gathered from the recommend presenter are
 * reported deduplicated by user id.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.TabPagerAdapter;
import com.lorrofen.flow.collect.fragment.AlbumCollectListFragment;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.event.ChatPersonLetterCountEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.LikeTipEvent;
import com.lorrofen.flow.data.event.NoticeMessageRefreshEvent;
import com.lorrofen.flow.data.event.RefreshProfileFeedEvent;
import com.lorrofen.flow.data.event.UserInfoUpdateEvent;
import com.lorrofen.flow.data.model.collect.request.CollectCategoryListRequest;
import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;
import com.lorrofen.flow.data.model.collect.response.CollectTabDataResponse;
import com.lorrofen.flow.data.model.common.CommonPageWithUserIdRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.NewCommonSimpleResponse;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;
import com.lorrofen.flow.data.model.userprofile.request.BlackListRequest;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllVideoResponse;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity;
import com.lorrofen.flow.feed.video.mvp.model.SelectUserIdEvent;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.ItemFeedDetailActivity;
import com.lorrofen.flow.main.helper.LikeTipHelper;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.mvp.model.UserInfoDetailModel;
import com.lorrofen.flow.userprofile.mvp.model.UserProfileTitleBarModel;
import com.lorrofen.flow.userprofile.mvp.presenter.UserProfilePresenter;
import com.lorrofen.flow.userprofile.mvp.presenter.UserProfileTitleBarPresenter;
import com.lorrofen.flow.userprofile.mvp.view.UserInfoDetailView;
import com.lorrofen.flow.userprofile.type.ProfileTabType;
import com.lorrofen.flow.userprofile.viewmodel.UserProfileViewModel;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.widget.FlowSwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * onLoadData expects initView to have run first: initView creates both presenters and sets userId,
 * and several onLoadData steps, such as bindPresenterCallbacks, use the presenters without a null
 * check.
 */
public class UserProfileFragment extends AsyncLoadFragment {

    /**
     * Created in initFromIntent around the header view. It is null before that, which is why
     * onPrepare and the UserInfoUpdateEvent handler check it first.
     */
    private UserProfilePresenter userInfoDetailPresenter;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.swipe_refresh_layout)
    FlowSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.layout_user_info_detail)
    UserInfoDetailView userInfoDetailView;
    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;
    @Bind(R.id.feeds_view_pager)
    ViewPager feedsViewPager;
    @Bind(R.id.tab_layout_feed)
    SlidingTabLayout tabLayout;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.driver_line)
    View driverLine;

    private TabPagerAdapter pagerAdapter;
    /**
     * Taken from the intent, replaced by the fragment arguments when the host is one of the two
     * feed detail activities, and replaced by pendingUserId on becoming visible after a
     * SelectUserIdEvent. Requests and child fragments use whatever value it holds when they are
     * called.
     */
    long userId;
    /**
     * Read once from the intent in initFromIntent. getParentType re-reads the intent on each call
     * instead, and returns 0 when the activity is missing or finishing.
     */
    int parentType;
    boolean fromHome;
    /**
     * Filled together with tabTitles in setupTabs and kept index-aligned with it. The adapter,
     * getTabIndex and the title-rewriting listeners all rely on that shared order.
     */
    private List<BaseFragment> fragments;
    List<String> tabTitles;
    UserProfileTitleBarPresenter titleBarPresenter;
    /**
     * The picture fragment receives a supplier lambda rather than this value, so a replacement
     * made in onActivityResult is seen on its later reads.
     */
    LikeTipHelper.LikeTipState likeTipModel;
    /**
     * Set on the first successful profile response. loadCachedUserInfo checks it so that a cache
     * answer arriving late does not overwrite fresh data.
     */
    boolean userInfoLoaded;
    /**
     * False for the initial load and true for pull-to-refresh. It is passed into each
     * UserInfoDetailModel built in updateUserInfoDetail.
     */
    boolean needReload;
    /**
     * Set only when the collect tab data reports a count above zero. setupTabs serializes it to
     * JSON for the collection fragment and uses its count in the tab title.
     */
    private CollectTabDataResponse collectTabData;
    /**
     * Outer pager supplied through setViewPager. initFromIntent hands the current value to the
     * title bar presenter, and the field is not read again after that.
     */
    private ViewPager viewPager;
    // viewModel 的初始化依赖手动进行
    UserProfileViewModel viewModel;

    /**
     * Holds the id from the latest SelectUserIdEvent. It is copied into userId only when the
     * fragment next becomes visible with a different id.
     */
    private long pendingUserId;
    private boolean profileChanged;

    /**
     * Stores the id under "key_user_id". initFromIntent reads this argument only when the host
     * activity is FeedVideoDetailActivity or ItemFeedDetailActivity. A null Long throws when it is
     * unboxed here.
     */
    public static UserProfileFragment newInstance(Long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", userId);
        UserProfileFragment userProfileFragment = new UserProfileFragment();
        userProfileFragment.setArguments(bundle);
        return userProfileFragment;
    }

    /**
     * The page is cleared at once, but loading waits for setUserVisibleHint. Example: showing user
     * 5, an event for 8 clears the page and stores 8, and becoming visible then sets userId to 8
     * and calls lazyLoad. An event for 5 clears nothing, and the visibility check sees equal ids,
     * so nothing reloads.
     */
    public void onEventMainThread(SelectUserIdEvent event) {
        pendingUserId = event.getUserId();
        profileChanged = true;
        if(userId != pendingUserId){
            onPrepare();
        }
    }

    /**
     * Empties the pager, makes the tab strip re-read the emptied adapter and binds a blank
     * UserInfoDataEntity, so the previous user's data no longer shows. Each step is null-checked
     * because the event can arrive before the views and presenters exist.
     */
    private void onPrepare(){
        if (pagerAdapter != null) pagerAdapter.clearFragments();
        if(tabLayout != null) tabLayout.notifyDataSetChanged();
        if(userInfoDetailPresenter != null) userInfoDetailPresenter.bindUserInfo(new UserInfoDataEntity(), false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions must hold: a user change was announced, the page is becoming
        // visible, and the pending id differs from the one already shown.
        if(profileChanged && isVisibleToUser && userId != pendingUserId){
            userId = pendingUserId;
            lazyLoad();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_profile_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLazyLoadEnabled(true);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // Registered on each view creation and unregistered in onDestroyView, so the event
        // handlers run only while the views and presenters exist.
        EventBus.getDefault().register(this);
        // Must precede applyIntentUserInfo, which uses the presenter created here.
        initFromIntent();
        applyIntentUserInfo();
    }

    @Override
    protected void onLoadData() {
        initViewModel();
        loadUserProfile();
        bindListeners();
        loadVideoCount();
        loadCachedUserInfo();
        bindPresenterCallbacks();
    }

    @Override
    public void onBackPressed() {
        // The exit animation depends on the "key_from_home" extra of the host intent. Nothing
        // happens when the fragment is detached.
        if (getActivity() != null) {
            if (getActivity().getIntent().getBooleanExtra("key_from_home", false)) {
                ActivityLauncher.finishWithNextAnim(getActivity());
            } else {
                ActivityLauncher.finishWithMainAnim(getActivity());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen launched with this request code returns OK, likeTipModel is replaced
        // with the state parsed from the returned JSON extra. In that case data must be non-null.
        if (requestCode == 198 && resultCode == Activity.RESULT_OK) {
            likeTipModel = LikeTipHelper.LikeTipState.fromJson(data.getStringExtra("key_like_tip_model"));
        }
    }

    /**
     * Posts a LikeTipEvent and sets the activity result, both carrying the same follow relation
     * read from the title bar presenter's user info. It does nothing when the activity is gone or
     * no user info has been bound.
     */
    public void setResultForLikeTip() {
        FragmentActivity activity = getActivity();
        if (activity != null && getUserInfoData() != null) {
            int followRelation = titleBarPresenter.getUserInfo().getFollowRelation();
            EventBus.getDefault().post(new LikeTipEvent(followRelation));
            Intent intent = new Intent().putExtra("like_tip_follow_relation", followRelation);
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }

    public UserInfoDataEntity getUserInfoData() {
        return titleBarPresenter != null ? titleBarPresenter.getUserInfo() : null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载用户资料
     */
    private void loadUserProfile() {
        if (titleBarPresenter != null)
        titleBarPresenter.startTracking(userId);

        needReload = false;
        // The ids stay empty strings without an activity, and become null if the intent lacks
        // those extras.
        String exposureId = "";
        String streamId = "";
        if (getActivity() != null) {
            exposureId = getActivity().getIntent().getStringExtra("key_feed_exposure_id");
            streamId = getActivity().getIntent().getStringExtra("key_feed_id");
        }
        viewModel.loadBasicProfile(userId, exposureId, streamId);
    }

    /**
     * Runs at the end of the tab-building chain to start each tab's first load. The picture tab is
     * added unconditionally by setupTabs, so only the video and music lookups are null-checked.
     */
    private void refreshFeeds() {
        if (pagerAdapter != null) {
            ((UserFeedPictureFragment) pagerAdapter.getFragmentByClass(UserFeedPictureFragment.class)).loadFirstPage();
            UserFeedVideoFragment newFeedFragment = (UserFeedVideoFragment) pagerAdapter.getFragmentByClass(UserFeedVideoFragment.class);
            if(newFeedFragment != null) newFeedFragment.reloadFeeds();
            UserFeedMusicFragment fragment = (UserFeedMusicFragment) pagerAdapter.getFragmentByClass(UserFeedMusicFragment.class);
            if(fragment != null) fragment.loadData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending exposures are flushed before tracking stops, so leaving the page reports what
        // was seen.
        reportFollowSources();
        if (titleBarPresenter != null)
        titleBarPresenter.stopTracking(userId);
    }

    private void bindPresenterCallbacks() {
        // A false result from the expand callback flushes the pending follow-source exposures
        // right away.
        userInfoDetailPresenter.getProfileHelper().setExpandCallback(isSuccess -> {
            if (!isSuccess) {
                reportFollowSources();
            }
        });
    }

    /**
     * History of every bean that passed through reportFollowSources. It serves as the seen-set for
     * deduplication and is cleared only on pull-to-refresh.
     */
    List<FollowSourceStatisticsRequest.FollowSourceBean> followSourceBeans = new ArrayList<>();

    /**
     * Filters the list returned by getFollowSourceList in place, appends the survivors to the
     * history, and reports them only when the first element is non-empty and the helper is
     * expanded. Example: history holds ids 4 and 7 and the new list holds 7 and 9; 7 is removed
     * and 9 is added, giving a history of 4, 7, 9, and 9 is reported if expanded. Entries enter
     * the history even when the report is skipped, so later calls filter them out.
     */
    final void reportFollowSources() {
        List<FollowSourceStatisticsRequest.FollowSourceBean> followSourceBeans =
                userInfoDetailPresenter.getProfileHelper().getRecommendPresenter().getFollowSourceList();
        // 去除重复上报数据
        filterReportedSources(followSourceBeans);
        this.followSourceBeans.addAll(followSourceBeans);
        if (CollectionUtils.hasNonEmptyFirst(followSourceBeans) && userInfoDetailPresenter.getProfileHelper().isExpanded()) {
            StatisticsReporter.reportFollowSourceExposure(followSourceBeans, 33, -1);
            userInfoDetailPresenter.getProfileHelper().getRecommendPresenter().getFollowSourceList().clear();
        }
    }

    // 去除重复上报数据
    private void filterReportedSources(List<FollowSourceStatisticsRequest.FollowSourceBean> newSources) {
        // With no history there is nothing to filter. Iterator.remove lets entries be deleted
        // during the loop without a ConcurrentModificationException.
        if (!CollectionUtils.isEmpty(followSourceBeans)) {
            for (Iterator<FollowSourceStatisticsRequest.FollowSourceBean> iterator = newSources.iterator(); iterator.hasNext(); ) {
                FollowSourceStatisticsRequest.FollowSourceBean next = iterator.next();
                if (containsUserId(next.getUserId(), followSourceBeans)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Linear scan comparing ids by value; returns false for an empty or null list.
     */
    private boolean containsUserId(long userId, List<FollowSourceStatisticsRequest.FollowSourceBean> reported) {
        if (!CollectionUtils.isEmpty(reported)) {
            for (FollowSourceStatisticsRequest.FollowSourceBean sourceBean : reported) {
                if (userId == sourceBean.getUserId()) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the title bar presenter before the EventBus unregisters, since the presenter is
        // tied to this view's lifetime.
        if (titleBarPresenter != null) {
            titleBarPresenter.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * For a private-handling event, the picture fragment is switched to refresh mode and the video
     * fragment to replace mode before each reloads. Music reloads from page 0 and favorites
     * refresh all data. Tabs that do not exist are skipped.
     */
    public void onEventMainThread(RefreshProfileFeedEvent event) {
        if (event != null && pagerAdapter != null) {
            //更新图文片段
            UserFeedPictureFragment pictureFragment = (UserFeedPictureFragment) pagerAdapter.getFragmentByClass(UserFeedPictureFragment.class);
            if (pictureFragment != null) {
                if (event.isMIsPrivateHandle()) {
                    pictureFragment.setRefreshMode(true);
                }
                pictureFragment.reloadPictures();
            }
            //更新视频片段
            UserFeedVideoFragment videoFragment = (UserFeedVideoFragment) pagerAdapter.getFragmentByClass(UserFeedVideoFragment.class);
            if (videoFragment != null) {
                if (event.isMIsPrivateHandle()) {
                    videoFragment.setReplaceMode(true);
                }
                videoFragment.refreshFeeds();
            }
            //更新音乐片段
            UserFeedMusicFragment fragment = (UserFeedMusicFragment) pagerAdapter.getFragmentByClass(UserFeedMusicFragment.class);
            if (fragment != null) fragment.loadPage(0);
            //更新收藏片段
            UserCollectionFragment collectionFragment = (UserCollectionFragment) pagerAdapter.getFragmentByClass(UserCollectionFragment.class);
            if (collectionFragment != null) collectionFragment.refreshAll();
        }
    }

    public void onEventMainThread(UserInfoUpdateEvent event) {
        // The event carries no data; the stored user info from shared preferences is re-read and
        // bound to the header.
        UserInfoDataEntity userInfoDataEntity = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
        if (userInfoDataEntity == null) return;

        if (userInfoDetailPresenter != null) {
            //更新个人信息到相应的页面
            userInfoDetailPresenter.bindUserInfo(userInfoDataEntity, false);
        }
    }

    /**
     * True only when the page is the user's own profile and the adapter has no fragment of that
     * class. pagerAdapter must already exist.
     */
    public boolean isFragmentMissing(Class<?> clazz) {
        BaseFragment fragment = pagerAdapter.getFragmentByClass(clazz);
        return ProfileHelper.isSelf(userId) && fragment == null;
    }

    
    /**
     * Follow relation transitions: following turns 0 into 1 and any other value into 3, and resets
     * the special relation to 0. Unfollowing turns 1 into 0 and any other value into 2, and sets
     * the special relation to -1. The new values are written into the title bar's user info, then
     * pushed to the title bar and the detail presenter. The title bar presenter must already hold
     * user info.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        if (event != null) {
            userInfoDetailPresenter.updateProfileUserId(event.getTargetUserId());
            int followRelation = titleBarPresenter.getUserInfo().getFollowRelation();
            int newFollowRelation, specialFollowRelation = 0;
            if (event.isFollow()) {
                newFollowRelation = followRelation == 0 ? 1 : 3;
            } else {
                newFollowRelation = followRelation == 1 ? 0 : 2;
                specialFollowRelation = -1;
            }
            titleBarPresenter.getUserInfo().setFollowRelation(newFollowRelation);
            titleBarPresenter.getUserInfo().setSpecialFollowRelation(specialFollowRelation);
            titleBarPresenter.updateFollowRelation(newFollowRelation, event.getTargetUserId());
            titleBarPresenter.refreshTitleBar();
            userInfoDetailPresenter.onFollowRelationChanged(newFollowRelation, event.getTargetUserId());
        }
    }



    /**
     * Reads the launch extras and creates both presenters. The title bar presenter receives the
     * viewPager field as it stands at this moment.
     */
    private void initFromIntent() {
        if (getActivity() == null) return;
        Intent intent = getActivity().getIntent();
        parentType = intent.getIntExtra("key_parent_type", 0);
        fromHome = intent.getBooleanExtra("key_from_home", false);
        userId = intent.getLongExtra("key_user_id", 0);
        userInfoDetailPresenter = new UserProfilePresenter(userInfoDetailView);
        titleBarPresenter = new UserProfileTitleBarPresenter(customTitleBarItem, viewPager);
        String chatExtraInfo = intent.getStringExtra("key_chat_extra_info");
        titleBarPresenter.setChatExtraInfo(chatExtraInfo);
        userInfoDetailPresenter.setChatStatisticArgs(chatExtraInfo);
        likeTipModel = new LikeTipHelper.LikeTipState();
        // In these two host activities the id from the fragment arguments overrides the intent's
        // id.
        if (getActivity() instanceof FeedVideoDetailActivity || getActivity() instanceof ItemFeedDetailActivity) {
            userId = getArguments().getLong("key_user_id", 0);
        }
    }

    /**
     * Shows the name and avatar carried in the intent before the network answers, and does so when
     * at least one of them is non-empty. It assumes the fragment is attached.
     */
    private void applyIntentUserInfo() {
        String userName = getActivity().getIntent().getStringExtra("key_user_name");
        String userAvatar = getActivity().getIntent().getStringExtra("key_user_avatar_path");

        if (ObjectUtils.isNotEmpty(userName) || ObjectUtils.isNotEmpty(userAvatar)) {
            userInfoDetailPresenter.bindNameAndAvatar(userName, userAvatar);
        }
    }

    /**
     * Tab order is fixed: pictures always first, then video if showVideo, music unless the app
     * config disables it, album if showAlbum, and favorites only for the own profile with
     * showCollect. Example: another user with videos and albums and music enabled gets pictures,
     * video, music, album. Later code relies on video sitting at index 1 and favorites being last.
     */
    private void setupTabs(boolean showVideo, boolean showAlbum, boolean showCollect) {
        AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        boolean isSelf = ProfileHelper.isSelf(userId);

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        fragments.add(UserFeedPictureFragment.newInstance(userId, () -> likeTipModel));
        tabTitles.add(ResourceUtils.getString(R.string.text_photo_album));

        if (showVideo) {
            fragments.add(UserFeedVideoFragment.newInstance(userId));
            tabTitles.add(ResourceUtils.getString(R.string.text_video));
        }

        if (!appConfig.isMusicDisable()) {//音乐
            fragments.add(UserFeedMusicFragment.newInstance(userId));
            tabTitles.add(ResourceUtils.getString(R.string.text_music));
        }

        if (showAlbum) {//视频集
            fragments.add(AlbumCollectListFragment.newInstance(userId));
            tabTitles.add(ResourceUtils.getString(R.string.text_album));
        }

        if (isSelf && showCollect) {//我的收藏
            fragments.add(UserCollectionFragment.newInstance(JsonUtils.getPlainGson().toJson(collectTabData)));
            // Example: with a count of 12, the title is the collect string followed by a space, a
            // tab and 12. A count of zero or no data gives the plain collect string.
            String collectTitle = collectTabData != null && collectTabData.getData().getNum() > 0 ? (ResourceUtils.getString(R.string.text_collect) + " \t" + collectTabData.getData().getNum()) : ResourceUtils.getString(R.string.text_collect);
            tabTitles.add(collectTitle);
        }
    }

    /**
     * Step one of the tab chain: page 0 of the user's videos is requested only to decide hasVideo.
     * A null response, null data, failure or a false CollectionUtils.hasNonEmptyFirst result gives
     * false.
     */
    private void loadVideoCount() {
        FlowApplication.getHttpManager().getFeedService().getUserAllFeedVideo(new CommonPostBody(new CommonPageWithUserIdRequest(0, userId)))
                .enqueue(new RepeatLoginResponseListener<UserFeedAllVideoResponse>() {
            @Override
            public void success(UserFeedAllVideoResponse response) {
                handleVideoResponse(response);
            }

            private void handleVideoResponse(UserFeedAllVideoResponse response) {
                if (response != null &&
                        response.getData() != null &&
                        CollectionUtils.hasNonEmptyFirst(response.getData().getFeedList())) {
                    loadCollectCategories(true);
                } else {
                    loadCollectCategories(false);
                }
            }

            @Override
            public void failure(int httpStatusCode) {
                loadCollectCategories(false);
            }
        });
    }

    /**
     * Step two: a total above zero in the favorites category listing means an album tab. The own
     * profile continues to step three, while other users build the tabs here. A failure is treated
     * as no albums.
     */
    private void loadCollectCategories(boolean hasVideo) {
        FlowApplication.getHttpManager().getFeedService()
                .getCollectCategoryData(new CommonPostBody(new CollectCategoryListRequest(CollectCategoryType.COLLECT_FAVORITES.getId(), 1, userId)))
                .enqueue(new RepeatLoginResponseListener<CollectCategoryListResponse>() {
            @Override
            public void success(CollectCategoryListResponse response) {
                handleCategoryResponse(response);
            }

            private void handleCategoryResponse(CollectCategoryListResponse response) {

                boolean isSelf = ProfileHelper.isSelf(userId);
                if (response != null &&
                        response.getData() != null &&
                        response.getData().getTotal() > 0) {
                    if (isSelf) {
                        loadCollectTabData(hasVideo, true);
                        return;
                    }
                    setupTabs(hasVideo, true, false);
                } else {
                    if (isSelf) {
                        loadCollectTabData(hasVideo, false);
                        return;
                    }
                    setupTabs(hasVideo, false, false);
                }
                // The finishing order is required: setupTabs fills fragments and titles,
                // setupViewPager builds pagerAdapter from them, bindFragmentCallbacks looks
                // fragments up in that adapter, and refreshFeeds starts their loads.
                setupViewPager();
                bindFragmentCallbacks();
                refreshFeeds();
            }

            @Override
            public void failure(int httpStatusCode) {
                if (ProfileHelper.isSelf(userId)) {
                    loadCollectTabData(hasVideo, false);
                    return;
                }

                setupTabs(hasVideo, false, false);
                setupViewPager();
                bindFragmentCallbacks();
                refreshFeeds();
            }
        });
    }

    /**
     * 获取收藏动态数据
     */
    private void loadCollectTabData(final boolean hasVideo, final boolean hasAlbum) {
        // Step three, reached only for the own profile. The favorites tab is shown only when the
        // count is above zero; on failure it is left out.
        FlowApplication.getHttpManager().getFeedService().getCollectTabData(new CommonPostBody(new SimpleRequest()))
                .enqueue(new RepeatLoginResponseListener<CollectTabDataResponse>() {
            @Override
            public void success(CollectTabDataResponse response) {
                handleTabDataResponse(response);
            }

            private void handleTabDataResponse(CollectTabDataResponse response) {
                if (response != null && response.getData() != null && response.getData().getNum() >
                        0) {
                    // Stored before setupTabs runs, because setupTabs serializes this response and
                    // reads its count for the title.
                    UserProfileFragment.this.collectTabData = response;
                    setupTabs(hasVideo, hasAlbum, true);
                } else {
                    setupTabs(hasVideo, hasAlbum, false);
                }
                setupViewPager();
                bindFragmentCallbacks();
                refreshFeeds();
            }

            @Override
            public void failure(int httpStatusCode) {
                setupTabs(hasVideo, hasAlbum, false);
                setupViewPager();
                bindFragmentCallbacks();
                refreshFeeds();
            }
        });
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
        // On a successful result: stop the refresh spinner, mark the profile loaded and cache it.
        // For the own profile, the header is bound and the merged info is persisted and passed to
        // the picture tab; for others, a blacklist check runs before binding. An empty result
        // binds the title bar with a null entity.
        viewModel.getBasicProfileData().observe(this, resource -> {
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                swipeRefreshLayout.setRefreshing(false);
                userInfoLoaded = true;
                UserInfoDataEntity userInfo = resource.data.getData();
                UserProfileCache.getInstance().saveUserInfo(userInfo);
                if (ProfileHelper.isSelf(userInfo.getUserId())) {
                    updateUserInfoDetail(userInfo, fromHome, false);
                    // 接口未返回时沿用本地保存的密码和盐
                    userInfo.setPassword(TextUtils.isEmpty(userInfo.getPassword())
                            ? FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getPassword() : userInfo.getPassword());
                    userInfo.setSalt(TextUtils.isEmpty(userInfo.getSalt())
                            ? FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity().getSalt() : userInfo.getSalt());
                    // Persists the merged info, including the kept password and salt.
                    FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().updateUserInfoData(userInfo);
                    updatePictureFragment(userInfo);
                } else {
                    checkBlackList(userInfo);
                }
            } else {
                titleBarPresenter.bindModel(new UserProfileTitleBarModel(null, fromHome, false, getParentType()));
            }
        });
    }

    /**
     * The picture tab gets the new info only while the page shows the user's own profile.
     */
    private void updatePictureFragment(UserInfoDataEntity entity) {
        if (pagerAdapter != null) {
            UserFeedPictureFragment fragment = (UserFeedPictureFragment) pagerAdapter.getFragmentByClass(UserFeedPictureFragment.class);
            if (fragment != null && ProfileHelper.isSelf(userId))
                fragment.updateUserInfo(entity);
        }
    }

    /**
     * Each count listener rewrites its tab's title to the name plus " \t" and the count, or to the
     * plain name when the count is zero or less. Example: a video count of 4 sets index 1 to the
     * video string, a space, a tab and 4. Returns early if the activity is gone.
     */
    private void bindFragmentCallbacks() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The child fragments get the userId field, which arguments or SelectUserIdEvent may have
        // changed from the intent's id.
        final long intentUserId = userId;
        if (pagerAdapter != null) {
            UserFeedMusicFragment musicFragment = (UserFeedMusicFragment) pagerAdapter.getFragmentByClass(UserFeedMusicFragment.class);
            if (musicFragment != null) {
                musicFragment.bindViewModel(viewModel, intentUserId);
                musicFragment.setCountListener(count -> {
                    String title = ResourceUtils.getString(R.string.text_music) + " \t" + count;
                    // Found by title, because the music tab's position varies. getTabIndexByTitle
                    // falls back to 0 when no title matches.
                    int index = getTabIndexByTitle(ResourceUtils.getString(R.string.text_music));
                    tabLayout.getTitleView(index)
                            .setText(count <= 0 ? ResourceUtils.getString(R.string.text_music) : title);
                });
            }
            UserFeedPictureFragment f = (UserFeedPictureFragment) pagerAdapter.getFragmentByClass(UserFeedPictureFragment.class);
            f.bindViewModel(viewModel, intentUserId);
            f.setCountListener(count -> {
                String title = ResourceUtils.getString(R.string.text_photo_album) + " \t" + count;
                tabLayout.getTitleView(0)
                        .setText(count <= 0 ? ResourceUtils.getString(R.string.text_photo_album) : title);
                // setAppBarExpanded expands the bar only when it receives false, that is, when the
                // count is zero.
                setAppBarExpanded(count > 0);
                if (titleBarPresenter != null) {
                    titleBarPresenter.setFeedCount(count);
                }
            });
            UserFeedVideoFragment videoFragment = (UserFeedVideoFragment) pagerAdapter.getFragmentByClass(UserFeedVideoFragment.class);
            if (videoFragment != null) {
                videoFragment.bindViewModel(viewModel, intentUserId);
                videoFragment.setLoadCallback(count -> {
                    String title = ResourceUtils.getString(R.string.text_video) + " \t" + count;
                    // Index 1 matches setupTabs, where the video tab directly follows pictures.
                    tabLayout.getTitleView(1)
                            .setText(count <= 0 ? ResourceUtils.getString(R.string.text_video) : title);
                    setAppBarExpanded(count > 0);
                });
            }
            UserCollectionFragment userCollectionFragment = (UserCollectionFragment) pagerAdapter.getFragmentByClass(UserCollectionFragment.class);
            if (userCollectionFragment != null) {
                userCollectionFragment.setCountListener(count -> {
                    String title = ResourceUtils.getString(R.string.text_collect) + " \t" + count;
                    // 收藏固定为最后一个标签
                    int lastIndex = tabLayout.getTabCount() - 1;
                    tabLayout.getTitleView(lastIndex)
                            .setText(count <= 0 ? ResourceUtils.getString(R.string.text_collect) : title);
                });
            }
            AlbumCollectListFragment albumFragment = (AlbumCollectListFragment) pagerAdapter.getFragmentByClass(AlbumCollectListFragment.class);
            bindAlbumCallback(albumFragment);
        }
    }

    /**
     * Finds the first title containing the album string and rewrites that title to show the total,
     * or the plain name when the total is zero. Example: titles of pictures, video and album give
     * index 2. It falls back to index 0 when no title matches.
     */
    private void bindAlbumCallback(AlbumCollectListFragment fragment) {
        if (fragment != null) {
            fragment.setTotalListener(total -> {
                String title = ResourceUtils.getString(R.string.text_album) + " \t" + total;
                int index = 0;
                while (true) {
                    if (index >= tabTitles.size()) {
                        index = 0;
                        break;
                    }
                    if (tabTitles.get(index).contains(ResourceUtils.getString(R.string.text_album))) {
                        break;
                    }
                    index++;
                }
                tabLayout.getTitleView(index)
                        .setText(total > 0 ? title : ResourceUtils.getString(R.string.text_album));
            });
        }
    }

    /**
     * Uses contains rather than equals, so a title that already shows a count still matches.
     * Returns the first match, or 0 when nothing matches or tabTitles is null.
     */
    private int getTabIndexByTitle(String title) {
        int index = 0;

        if (tabTitles == null) return index;

        for (int i = 0; i < tabTitles.size(); i++) {
            if (tabTitles.get(i).contains(title)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Asks the server whether the viewed user is in the logged-in user's blacklist and passes the
     * answer on as isInBlackList. A failed request counts as not blacklisted. The success path
     * expects a non-null data object.
     */
    private void checkBlackList(final UserInfoDataEntity entity) {
        // 当前登录的用户
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        CommonPostBody body = new CommonPostBody(new BlackListRequest(currentUserId, entity.getUserId()));
        FlowApplication.getHttpManager().getUserService().checkUserIsInMyBlackList(body).enqueue(new RepeatLoginResponseListener<NewCommonSimpleResponse>() {
            @Override
            public void success(NewCommonSimpleResponse response) {
                handleBlackListResponse(response);
            }

            private void handleBlackListResponse(NewCommonSimpleResponse response) {
                updateUserInfoDetail(entity, fromHome, response.getData().isRet());
            }

            @Override
            public void failure(int httpStatusCode) {
                updateUserInfoDetail(entity, fromHome, false);
            }
        });
    }

    /**
     * Both branches build the same header and title bar models. needReload is read when the header
     * model is built.
     */
    private void updateUserInfoDetail(UserInfoDataEntity entity, boolean fromHome, boolean isInBlackList) {
        if (ProfileHelper.isSelf(entity.getUserId())) {
            UserInfoDetailModel userInfoDetailModel = new UserInfoDetailModel(entity, isFromLive(), getParentType(), needReload);
            userInfoDetailPresenter.bind(userInfoDetailModel);
            titleBarPresenter.bindModel(new UserProfileTitleBarModel(entity, fromHome, isInBlackList, getParentType()));
        } else {
            UserInfoDetailModel userInfoDetailModel = new UserInfoDetailModel(entity, isFromLive(), getParentType(), needReload);
            userInfoDetailPresenter.bind(userInfoDetailModel);
            titleBarPresenter.bindModel(new UserProfileTitleBarModel(entity, fromHome, isInBlackList, getParentType()));
        }
    }

    /**
     * Returns 0 when the fragment is detached or the activity is finishing; otherwise it re-reads
     * the extra from the intent.
     */
    final int getParentType() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return 0;
        } else {
            return activity.getIntent().getIntExtra("key_parent_type", 0);
        }
    }

    /**
     * Builds the adapter from fragments and tabTitles. The offscreen limit keeps up to three pages
     * on each side of the current page alive. The start tab comes from the "key_select_tab_name"
     * extra, and onTabChanged is called by hand for it because the page change listener is
     * attached only after setCurrentItem.
     */
    private void setupViewPager() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        BaseSwipeBackActivity activity = (BaseSwipeBackActivity) getActivity();
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        feedsViewPager.setOffscreenPageLimit(3);
        feedsViewPager.setAdapter(pagerAdapter);
        String[] titlesArray = new String[tabTitles.size()];
        tabTitles.toArray(titlesArray);
        ProfileTabType tabType = ProfileTabType.getTabByName(getActivity().getIntent().getStringExtra("key_select_tab_name"));
        tabLayout.setViewPager(feedsViewPager, titlesArray);
        int index = getTabIndex(tabType);
        tabLayout.onPageSelected(index);
        onTabChanged(activity, index);
        feedsViewPager.setCurrentItem(index);

        feedsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabChanged(activity, position);
            }
        });

        activity.getSwipeBackLayout().updateSwipeState(index, fragments.size());
    }

    /**
     * Matches each fragment's simple class name against the tab type's class name; the first match
     * wins, and 0 is returned when none matches.
     */
    private int getTabIndex(ProfileTabType tabType) {
        int index = 0;
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getClass().getSimpleName().equals(tabType.getClazzName())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Passes the selected index and tab count to the swipe-back layout, then adjusts the app bar
     * from the selected fragment's content.
     */
    private void onTabChanged(BaseSwipeBackActivity activity, int index) {
        activity.getSwipeBackLayout().updateSwipeState(index, fragments.size());
        if (ObjectUtils.isEmpty(fragments)) return;
        updateAppBarForFragment(fragments.get(index));
    }

    /**
     * Each listed type reports whether it has items, and setAppBarExpanded forces the bar open
     * when it has none. Other types, such as AlbumCollectListFragment, leave the bar as it is.
     */
    private void updateAppBarForFragment(BaseFragment selectFragment) {
        if (selectFragment instanceof UserFeedPictureFragment) {
            UserFeedPictureFragment pictureFragment = (UserFeedPictureFragment) selectFragment;
            setAppBarExpanded(pictureFragment.hasPictureItems());
        } else if (selectFragment instanceof UserFeedMusicFragment) {
            UserFeedMusicFragment musicFragment = (UserFeedMusicFragment) selectFragment;
            setAppBarExpanded(musicFragment.hasMusicItems());
        } else if (selectFragment instanceof UserFeedVideoFragment) {
            UserFeedVideoFragment videoFragment = (UserFeedVideoFragment) selectFragment;
            setAppBarExpanded(videoFragment.hasPicVideos());
        } else if (selectFragment instanceof UserFeedCollectionFragment) {
            UserFeedCollectionFragment collectionFragment = (UserFeedCollectionFragment) selectFragment;
            setAppBarExpanded(collectionFragment.hasFeedPictures());
        }
    }

    private void bindListeners() {
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Example:
        // with a scroll range of 300, an offset of -300 counts as collapsed and hides the divider,
        // while -120 keeps it visible.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            swipeRefreshLayout.setEnabled(verticalOffset >= 0);
            if (getActivity() != null && !getActivity().isFinishing()) {
                boolean isFromHome = getActivity().getIntent().getBooleanExtra("key_from_home", false);
                titleBarPresenter.onAppBarOffsetChanged(verticalOffset, isFromHome, parentType);
                // 完全折叠时隐藏分割线
                boolean collapsed = Math.abs(verticalOffset) == layout.getTotalScrollRange();
                driverLine.setVisibility(collapsed ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // Ignored for ids of 0 or below. Without a network the spinner is stopped at once, but the
        // reload is still issued. Pending exposures are flushed and the history is cleared, so the
        // same users can be reported again after the refresh.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (userId > 0L) {
                if (!NetworkUtils.isNetworkConnected(ContextHolder.getContext())) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                needReload = true;
                reportFollowSources();
                followSourceBeans.clear();
                viewModel.loadBasicProfile(userId);
            }
        });
        // Returning false leaves the touch unconsumed, so the toolbar still handles it after the
        // swipe-back layout is updated.
        collapsingToolbarLayout.setOnTouchListener((view, event) -> {
            BaseSwipeBackActivity activity = (BaseSwipeBackActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.getSwipeBackLayout().setOtherCanScrollViewOutside(true);
            }
            return false;
        });
    }

    private void loadCachedUserInfo() {
        // The cache result is shown only if the network profile has not arrived yet, since
        // userInfoLoaded is set by the observer in initViewModel.
        UserProfileCache.getInstance().fetchUserInfo(userId, cachedUser -> {
            // 网络数据未返回前先展示缓存
            if (!userInfoLoaded && cachedUser != null) {
                updateUserInfoDetail(new UserInfoDataEntity(cachedUser), fromHome, false);
            }
        });
    }

    /**
     * False when the fragment is detached, the activity is finishing or the "key_from_live" extra
     * is absent.
     */
    private boolean isFromLive() {
        return getActivity() != null && !getActivity().isFinishing() && getActivity().getIntent().getBooleanExtra("key_from_live", false);
    }

    /**
     * Expands the bar when the argument is false; true leaves the bar unchanged, and this method
     * never collapses it.
     */
    final void setAppBarExpanded(boolean expanded) {
        if(!expanded) {
            appBarLayout.setExpanded(true);
        }
    }

    public void onEventMainThread(NoticeMessageRefreshEvent event) {
        // The notice refresh restarts tracking for the current userId.
        if (titleBarPresenter != null) titleBarPresenter.startTracking(userId);
    }

    public void onEventMainThread(ChatPersonLetterCountEvent event) {
        if (titleBarPresenter != null) titleBarPresenter.refreshMessageCount();
    }

    /**
     * Only takes effect if called before initView, because initFromIntent is the only place that
     * reads the field.
     */
    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
    }

}
