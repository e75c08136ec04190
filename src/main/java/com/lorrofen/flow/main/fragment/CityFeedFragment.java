/*
 * Shows a two-column staggered feed of posts for the user's location, with a live header, a
 * nearby-students block, a nearby-online block and a find-friends block mixed in. onLoadData
 * starts the work: with location permission it shows cached posts, then refreshes; without it, it
 * shows the location prompt. Coordinates come from a VIP-selected location, then the cached
 * location, then a freshly located position. Requests go through FeedCityViewModel, and
 * handleFeedResult either rebuilds page 1 or appends later pages. The shared `page` counter is
 * also handed to and updated by the detail screen, through CityFeedScrollToPositionEvent.
 * Scrolling drives visibility statistics and video prefetching.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout;

import com.baidu.cloudcontroller.abtest.FlowAbTest;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFlow;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.SimpleSubscriber;
import com.lorrofen.flow.common.SystemSettingUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.recyclerview.StaggeredGridItemDecoration;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.event.CityFeedScrollToPositionEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.CityFeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.FindFriendsConfigResponse;
import com.lorrofen.flow.data.model.main.response.FollowPageLiveResponse;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.main.response.ShowNearStudentResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.data.room.city.CityFeedCache;
import com.lorrofen.flow.filterutils.AppContext;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.main.activity.CityFeedDetailActivity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CityFeedManager;
import com.lorrofen.flow.main.helper.LiveHeaderHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemCityNearOnlineModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDoubleListModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemLiveHeaderModel;
import com.lorrofen.flow.main.viewmodel.FeedCityViewModel;
import com.lorrofen.flow.statistics.StayDurationStatistics;
import com.lorrofen.flow.utils.FeedDataCache;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.location.LocationHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

/**
 * 同城页面
 */
public class CityFeedFragment extends AsyncLoadFragment {
    private CommentDataProvider commentDataProvider;
    /**
     * Position found by locateUser. It is the last fallback in getLatitude/getLongitude, and while
     * it is null loadMoreFeeds ends paging instead of requesting.
     */
    GeoLocation cityLocation;
    /**
     * Falls back to ContextHolder's activity when getActivity() is null at attach time; used for
     * permissions, the settings dialog and the location-enabled check.
     */
    Activity activity;
    private RxPermissions rxPermissions;
    @Bind(R.id.layout_location_container)
    LinearLayout mLocationPermissionContainer;
    @Bind(R.id.text_empty_same_city)
    TextView mTextEmptySameCity;
    FeedDetailListAdapter adapter;
    FeedCityViewModel viewModel;
    @Bind(R.id.recyclerView)
    PullRecyclerView mPullRecyclerView;
    @Bind(R.id.start_location_authority)
    TextView mTextViewRequestLocation;
    /**
     * True between onPause and onResume; while set, configuration changes are not forwarded to the
     * adapter.
     */
    private boolean paused;
    @Bind(R.id.root_frameLayout)
    KPSwitchRootFrameLayout rootFrameLayout;

    /**
     * Filled by updateVisiblePositions from the first span only and read by reportVisibleFeeds;
     * visibleCount is an inclusive count, so first 4 and last 9 give 6.
     */
    private int lastVisiblePosition = 0,firstVisiblePosition=0,visibleCount=0;
    /**
     * Wraps the adapter, so it must be created after setupRecyclerView; reportVisibleItems and the
     * first-page rendering depend on it.
     */
    CityFeedManager feedHelper;
    /**
     * 1-based page number: refreshFeeds resets it to 1, loadMoreFeeds increments it, and
     * detail-screen events overwrite it. handleFeedResult reads it when a result arrives to choose
     * between rebuilding and appending.
     */
    int page=1;
    /**
     * Taken from the latest response and pushed onto each feed entity in addFeedItems.
     */
    boolean showCreateTime;

    public static CityFeedFragment newInstance() {
        return new CityFeedFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity() == null ? ContextHolder.getActivity() : getActivity();
        // RxPermissions is built from the activity, so it is created here, before onLoadData or
        // the permission click listener can use it.
        rxPermissions = new RxPermissions(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLazyLoad(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility changes open and close the page-stay timer and the "city" show/flow events as
        // pairs, so each visible period is closed by the next hide.
        if (isVisibleToUser) {
            reportVisibleItems();
            StayDurationStatistics.startPageStay(FromPage.CITY_OUT);
            FlowUBCPageShow.eventShow("city");
            FlowUBCFlow.beginFlow("city");
        } else {
            StayDurationStatistics.endPageStay();
            FlowUBCFlow.endFlow("city");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Only the visible page reports on resume, so hidden instances add no exposure records.
        if(getUserVisibleHint()){
            reportVisibleItems();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_page;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Views must be bound before anything touches them. The EventBus registration is undone in
        // onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        rootFrameLayout.setBackground(ResourceUtils.getDrawable(R.drawable.shape_look_friend_bg));
        commentDataProvider = FlowApplication.getSharedPreferenceProvider().getCommentDataProvider();
        // Order matters: the adapter created in setupRecyclerView is passed to CityFeedManager,
        // and the observer from initViewModel may deliver results that use feedHelper.
        setupRecyclerView();
        createFeedHelper();
        initViewModel();

        bindListeners();//绑定所有页面的监听事件
    }
    private void createFeedHelper(){
        feedHelper = new CityFeedManager(adapter);
    }

    private void bindListeners(){
        mTextViewRequestLocation.setOnClickListener(new RequestLocationClickListener());//重新打开定位服务监听
        // Pull-to-refresh goes through tryLoadFeeds, so it can trigger a location lookup first
        // instead of a direct request.
        mPullRecyclerView.setOnPullRefreshListener(this::tryLoadFeeds);//刷新数据监听
        mPullRecyclerView.setLoadMoreListener(this::loadMoreFeeds);//加载更多数据
        mPullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Every scroll delta reports visible items to the statistics helper.
                reportVisibleItems();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Video prefetch waits until scrolling stops and is skipped during a pull refresh,
                // to avoid repeated work mid-fling.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && !mPullRecyclerView.isRefreshing()){
                    reportVisibleFeeds();
                }
            }
        });
    }

    /**
     * 加载下一页，没有定位信息时结束加载更多
     */
    private void loadMoreFeeds() {
        if (cityLocation == null) {
            // With no location fix there is nothing to page by, so the load-more state is ended
            // just as finishLoading does it.
            mPullRecyclerView.refreshData(true);
        } else {
            // The page is bumped before the request, so handleFeedResult sees a page above 1 and
            // appends.
            page++;
            viewModel.loadCityFeed(getLatitude(), getLongitude(), page, null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4097 is the request code used when the permission listener opens the system location
        // settings. The feed reloads only if the user actually turned location on there.
        if (requestCode == 4097 && LocationHelper.isLocationEnabled(activity)) {
            tryLoadFeeds();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLoadData() {
        // Without permission the list is emptied and the location prompt shown; no request or
        // cache read happens.
        if (PermissionHelper.hasLocationPermission(rxPermissions)) {
            loadCachedFeeds();//加载缓存内容
            tryLoadFeeds();
        } else {
            adapter.setData(new ArrayList<>());
            mLocationPermissionContainer.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(CityFeedScrollToPositionEvent event){
        // Adopts the detail screen's page so a later load-more here continues from where that
        // screen stopped paging.
        page = event.getPageSize();
        if(event.getType() == CityFeedScrollToPositionEvent.Type.LOAD_DATA){
            loadEventData(event);
        }else{
            scrollToFeed(event.getFeedId());
        }
    }

    private void loadEventData(CityFeedScrollToPositionEvent event) {
        // Copying into a fresh list turns a null or empty event list into an empty batch.
        List<ItemFeedDataEntity> entityList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(event.getDataList()))
            entityList.addAll(event.getDataList());
        if (event.isRefresh()) {
            // On a refresh, the old double-list entries are removed, then the batch replaces the
            // disk cache and is appended. Otherwise it is appended without touching the cache. The
            // event's callback runs afterwards with a null argument.
            removeDoubleListItems(event.isRefresh());
            saveAndAppendFeeds(entityList, null);
        } else {
            appendFeeds(entityList);
        }
        if (event.getAction1() != null) {
            event.getAction1().call(null);
        }
    }

    /**
     * Does nothing when refresh is false. Only ItemFeedDoubleListModel entries are removed; the
     * header and module models keep their places.
     */
    private void removeDoubleListItems(boolean refresh) {
        if (refresh) {
            Iterator<FeedDataModel> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                FeedDataModel model = iterator.next();
                if (model instanceof ItemFeedDoubleListModel) {
                    iterator.remove();
                }
            }
            // A full refresh is used because the removed items may be scattered through the list.
            adapter.notifyDataSetChanged();
        }
    }

    private void scrollToFeed(String feedId) {
        // Looks for the ItemFeedDoubleListModel with a matching feed id. An offset of 0 puts it at
        // the top; with no match the scroll stays where it is.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mPullRecyclerView.getLayoutManager();
        List<FeedDataModel> models = adapter.getData();
        FeedDataModel dataModel;
        for (int i = 0; i < models.size(); i++) {
            dataModel = models.get(i);
            if (dataModel instanceof ItemFeedDoubleListModel
                    && ((ItemFeedDoubleListModel) dataModel).getItemFeedData().getFeedId().equals(feedId)) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    final void tryLoadFeeds() {
        // The first branch refreshes directly when a fix exists and the latitude is positive. For
        // example, a fix at latitude −33 falls through and locates again. locateUser refreshes
        // once a position arrives.
        if (cityLocation != null && getLatitude() > 0d && getLatitude() > 0d) {
            refreshFeeds();
        } else if (PermissionHelper.hasLocationPermission(rxPermissions)) {
            locateUser();
        } else {
            // Without a fix or permission, the spinner the user pulled is stopped so it does not
            // hang.
            mPullRecyclerView.stopRefreshing();//停止刷新动画
        }
    }

    public void scrollToTop() {
        if (mPullRecyclerView != null) mPullRecyclerView.scrollToPosition(0);
    }

    @SuppressWarnings("ConstantConditions")
    private void setupRecyclerView() {
        // The adapter starts with an empty mutable list because other methods add to and remove
        // from adapter.getData() in place.
        adapter = new FeedDetailListAdapter(getActivity());
        RecyclerView recyclerView = mPullRecyclerView.getRecyclerView();
        mPullRecyclerView.setCanRefresh(true);//打开下拉动画
        mPullRecyclerView.setCanLoadMore(true);//底部转圈图片
        recyclerView.setClipToPadding(false);//左右顶边
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉越界滚动效果
        recyclerView.setItemAnimator(null);//去进入动画
        // Two vertical spans; the item decoration and the size-2 arrays in reportVisibleItems
        // assume this count.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//瀑布流布局
        mPullRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new StaggeredGridItemDecoration(2));
        adapter.setData(new ArrayList<>());
        mPullRecyclerView.setAdapter(adapter);
        //给每个Item注册监听事件
        adapter.setDoubleFeedCallback(entity -> {
            cacheFeedList();
            CityFeedDetailActivity.startCityFeedDetail(entity.getFeedId(), page);
        });
    }

    /**
     * Collects only ItemFeedDoubleListModel entities, in adapter order; staggered, header and
     * module models are left out.
     */
    final void cacheFeedList() {
        List<ItemFeedDataEntity> feedList = new ArrayList<>();
        for (FeedDataModel item : adapter.getData()) {
            if (item instanceof ItemFeedDoubleListModel) {
                //原始数据都在该类中
                feedList.add((((ItemFeedDoubleListModel) item)).getItemFeedData());
            }
        }
        FeedDataCache.getInstance().setCachedFeeds(feedList);
    }



    private void initViewModel() {
        // The ViewModel and the observer are tied to this fragment, so results are delivered only
        // while its lifecycle is active.
        viewModel = ViewModelProviders.of(this).get(FeedCityViewModel.class);
        viewModel.getFeedResult().observe(this, this::handleFeedResult);
    }

    /**
     * 处理同城数据请求结果，第一页时先加载直播和附近同学
     */
    private void handleFeedResult(Resource<CityFeedDataListResponse> resource) {
        // Null resources and status 3 are ignored and the spinner is left as is. Status 5 or a
        // missing payload ends loading without changing the list.
        if (resource != null && resource.status != 3) {
            if (resource.status != 5 && resource.data != null && resource.data.getData() != null) {
                mTextEmptySameCity.setVisibility(View.GONE);
                // Load-more stays enabled only while responses pass hasFeedsInResponse; an empty
                // page turns it off.
                mPullRecyclerView.setCanLoadMore(hasFeedsInResponse(resource));
                showCreateTime = resource.data.getData().isShowCreateTime();
                List<ItemFeedDataEntity> feedList = resource.data.getData().getFeedList();
                List<OnLineListBean> onlineRecoUserList = resource.data.getData().getOnlineRecoUserList();
                if (page == 1) {
                    // The first page is rendered only after two chained callbacks: the live list,
                    // then the nearby students. showFirstPage then receives both results together
                    // with the feed response.
                    LiveHeaderHelper.getInstance().loadNearbyList(getLatitude(), getLongitude(),
                            liveResponse -> feedHelper.loadNearStudents(getLatitude(), getLongitude(),
                                    nearStudentResponse -> showFirstPage(liveResponse, resource, feedList,
                                            onlineRecoUserList, nearStudentResponse)));
                } else {
                    finishLoading();
                    // Later pages are appended only when they carry feeds; empty pages just end
                    // the loading state.
                    if (hasFeedsInResponse(resource)) {
                        appendFeeds(feedList);
                    }
                }
            } else {
                finishLoading();
            }
        }
    }

    private void showFirstPage(FollowPageLiveResponse liveResponse, Resource<CityFeedDataListResponse> resource,
            List<ItemFeedDataEntity> feedList, List<OnLineListBean> onLineModel,
            ShowNearStudentResponse nearStudentResponse) {
        // The list is rebuilt from scratch: non-banner models are cleared first, then the
        // nearby-students block, live header and feeds are added in that order. updateNearStudent
        // returns the count later passed to the find-friends block.
        mPullRecyclerView.stopRefreshing();
        feedHelper.clearNonBannerModels();
        int roomVisiter = feedHelper.updateNearStudent(nearStudentResponse, getLatitude(), getLongitude(),
                feedHelper.hasBanner());
        insertLiveHeader(liveResponse, adapter);
        if (hasFeedsInResponse(resource)) {
            mLocationPermissionContainer.setVisibility(View.GONE);
            // Only the first page replaces the disk cache and gets the nearby-online block. The
            // scroll to the top is posted so it runs after the new items are laid out.
            saveAndAppendFeeds(feedList, onLineModel);
            mPullRecyclerView.post(() -> mPullRecyclerView.scrollToPosition(0));
        } else {
            mTextEmptySameCity.setVisibility(View.VISIBLE);
            finishLoading();
        }
        // The find-friends block loads only while this A/B switch is off, which is also its
        // default.
        if (!FlowAbTest.getInstance().getSwitch("flowzhaopengyouAB", false)) {
            loadFindFriendsConfig(roomVisiter);
        }
        reportVisibleItems();
        showRefreshTip();
    }

    /**
     * 展示刷新提示引导
     */
    final void showRefreshTip() {
        // The tip view is built on every call. It is shown only when both the SWIPE_LOOK_FRIEND
        // and FOLLOW_OTHER guides still qualify and the activity is alive.
        View view = ViewUtils.inflateLayoutFromApp(R.layout.dialog_refresh_town_feed_tip);
        view.findViewById(R.id.tv_go_setting).setOnClickListener(
                v -> SystemSettingUtils.openAppSettings(AppContext.getContext()));

        if (NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.SWIPE_LOOK_FRIEND)
                && NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.FOLLOW_OTHER)
                && getActivity() != null && !getActivity().isFinishing()) {
            NotificationGuideManager.getInstance().showGuideWithView(getActivity(),
                    NotificationGuideType.REFRESH_CITY, view);
        }
    }


    private void appendFeeds(List<ItemFeedDataEntity> data) {
        // Appending passes no online list, so no nearby-online block is inserted and the disk
        // cache is left unchanged.
        addFeedItems(data, null);
    }

    private void saveAndAppendFeeds(List<ItemFeedDataEntity> data, List<OnLineListBean> onLineModel) {
        // The cache is cleared and refilled asynchronously in the clear callback, while the list
        // update goes ahead without waiting.
        CityFeedCache.getInstance().clear(result -> CityFeedCache.getInstance().insertFeeds(data));
        addFeedItems(data, onLineModel);
    }

    /**
     * Takes the first available source: the VIP-selected location (index 0 of its list is
     * longitude), the cached location, then cityLocation. With none of them it returns 0.0.
     */
    final double getLongitude() {
        //根据接口返回的vip地址 来决定经纬度
        return FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation() != null
                ? FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation().getLocation().get(0)
                : FlowApplication.getHomePageDataProvider().getCacheLocation() != null
                ? FlowApplication.getHomePageDataProvider().getCacheLocation().getLongitude() :
                cityLocation != null ? cityLocation.getLongitude() : 0.0d;
    }

    final double getLatitude() {
        // Same order as getLongitude; index 1 of the VIP location list holds the latitude.
        return FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation() != null
                ? FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation().getLocation().get(1)
                : FlowApplication.getHomePageDataProvider().getCacheLocation() != null
                ? FlowApplication.getHomePageDataProvider().getCacheLocation().getLatitude() :
                cityLocation != null ? cityLocation.getLatitude() : 0.0d;
    }

    private boolean hasFeedsInResponse(Resource<CityFeedDataListResponse> response) {
        // Requires the full response chain to be non-null and the feed list to pass
        // CollectionUtils.hasNonEmptyFirst.
        return response.data != null && response.data.getData() != null && CollectionUtils.hasNonEmptyFirst(response.data.getData().getFeedList());
    }

    private void loadCachedFeeds() {
        // Cached posts are shown at once, before the network refresh started right after this in
        // onLoadData.
        CityFeedCache.getInstance().loadAll(this::showCachedFeeds);
    }

    private void showCachedFeeds(List cachedFeeds) {
        // Null entries are filtered out, and the raw list is treated as feed entities once the
        // thread switch is done. Nothing is added unless the result passes hasNonEmptyFirst.
        Observable.from(cachedFeeds).filter(item -> item != null).toList().compose(ThreadUtils.composeSchedulers())
                .subscribe(new SimpleSubscriber<List<ItemFeedDataEntity>>() {
                    @Override
                    public void onNext(List<ItemFeedDataEntity> feedList) {
                        if (CollectionUtils.hasNonEmptyFirst(feedList)) {
                            addFeedItems(feedList, null);
                        }
                    }
                });
    }

    final void showEmptyState() {
        // Shows the empty-city text and hides the location prompt, for when locating produced no
        // usable position.
        finishLoading();
        mTextEmptySameCity.setVisibility(View.VISIBLE);
        mLocationPermissionContainer.setVisibility(View.GONE);
    }
    /**
     * 停止RecyclerView的更多加载和下拉刷新
     */
    final void finishLoading() {
        mPullRecyclerView.stopRefreshing();
        mPullRecyclerView.refreshData(true);
    }
    private void locateUser() {
        // The refresh spinner also covers the location lookup.
        if (mPullRecyclerView != null) mPullRecyclerView.setRefreshing(true);
        LocationHelper.create().addListener((latitude, longitude, province) -> {
            mTextEmptySameCity.setVisibility(View.GONE);
            // A (0, 0) fix with an empty list shows the empty state. With existing items, it still
            // refreshes using a (0, 0) cityLocation; the next tryLoadFeeds then sees latitude 0
            // and locates again.
            if (longitude == 0.0 && latitude == 0.0 && ObjectUtils.isEmpty(adapter.getData())) {
                showEmptyState();
            } else {
                mLocationPermissionContainer.setVisibility(View.GONE);
                cityLocation = new GeoLocation(longitude, latitude, province);
                // Saving runs in the background while the refresh starts at once. refreshFeeds
                // reads coordinates through getLatitude/getLongitude, which prefer any VIP or
                // cached location over cityLocation.
                ThreadUtils.runInBackground(() -> saveCityLocation(cityLocation));
                refreshFeeds();
            }
        });
    }
    /**
     * 存储用户位置信息
     */
    private void saveCityLocation(GeoLocation location) {
        // The province name and coordinates are stored under separate keys, and the location is
        // also kept on the home-page provider, which is saved explicitly.
        commentDataProvider.save("province", location.getName());
        commentDataProvider.save("latitude", location.getLatitude());
        commentDataProvider.save("longitude", location.getLongitude());
        HomePageDataProvider homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
        homePageDataProvider.setCacheLocation(location);
        homePageDataProvider.saveData();
    }

    private void addFeedItems(List<ItemFeedDataEntity> feedDataList, List<OnLineListBean> onLineModel) {
        // New models are added to the adapter's own list in place; lastIndex marks where the
        // inserted range begins.
        List<FeedDataModel> feeds = CollectionUtils.nullToEmpty(adapter.getData());
        int lastIndex = feeds.size();
        List<ItemFeedDataEntity> topFeeds = sortTopFeeds(feedDataList);
        for (int i = 0; i < topFeeds.size(); i++) {
            ItemFeedDataEntity feed = topFeeds.get(i);
            // The response flag can only switch a feed's create-time display on, never off.
            if (!feed.isShowCreateTime() && showCreateTime) {
                feed.setShowCreateTime(showCreateTime);
            }
            // With an online list, the nearby-online block takes the third slot and the third feed
            // of this batch is dropped. For 5 feeds, the result is feed0, feed1, the block, feed3,
            // feed4.
            if (i == 2) {//第三条的位置放附近在线模块，没有在线数据时照常放这条数据
                if (!CollectionUtils.isEmpty(onLineModel)) {
                    feeds.add(new ItemCityNearOnlineModel(onLineModel, getLatitude(), getLongitude()));
                    continue;
                }
            }
            feeds.add(new ItemFeedStaggeredModel(feed, FeedPageType.CITY));
        }
        // A range notification covers only the appended items, so existing ones are not rebound.
        adapter.notifyItemRangeInserted(lastIndex, feeds.size() - lastIndex);
        //预加载可见的视频
        reportVisibleFeeds();
    }

    /**
     * 前两条中较矮的一条排在前面
     * @param feedDataList
     * @return
     */
    private List<ItemFeedDataEntity> sortTopFeeds(List<ItemFeedDataEntity> feedDataList) {
        // Lists of two or fewer are copied unchanged. Otherwise, if the first item is taller than
        // the second, the first two swap. For heights 300 and 200, the 200 item goes first, and
        // the rest follow in order.
        List<ItemFeedDataEntity> result = new ArrayList<>();
        if (CollectionUtils.nullToEmpty(feedDataList).size() <= 2) {
            result = new ArrayList<>(feedDataList);
        } else {
            List<ItemFeedDataEntity> top = CollectionUtils.safeSubList(feedDataList, 0, 2);
            ItemFeedDataEntity left = top.get(0);
            ItemFeedDataEntity right = top.get(1);
            if (UserUtils.calcFeedItemHeight(left) <= UserUtils.calcFeedItemHeight(right)) {
                result.addAll(top);
            } else {
                // 交叉显示，高低混排效果
                result.add(right);
                result.add(left);
            }
            result.addAll(CollectionUtils.safeSubList(feedDataList, 2, feedDataList.size()));
        }
        return result;
    }

    //刷新数据
    final void refreshFeeds() {
        // The page goes back to 1 before the request, so the result is handled as a first page and
        // rebuilds the list.
        page = 1;
        mPullRecyclerView.setRefreshing(true);//显示刷新动画
        mPullRecyclerView.refreshData(true);
        // Skipped if the ViewModel is not created yet, although the spinner has already been
        // started.
        if (viewModel != null) viewModel.loadCityFeed(getLatitude(), getLongitude(),page,null);
    }

    private void showPermissionDialog() {
        // Shown after a denied permission request; the positive button opens this app's system
        // settings.
        new FlowAlertDialog.AlertDialogBuilder(activity)
                .setNegativeListener((dialog, action) -> dialog.dismiss())
                .setTitle(ResourceUtils.getString(R.string.text_setting_title_dialog))
                .setMessageRes(R.string.text_setting_content_dialog)
                .setPositiveTextColor(ResourceUtils.getColor(R.color.blue))
                .setNegativeTextColor(ResourceUtils.getColor(R.color.blue))
                .setNegativeTextRes(R.string.text_no)
                .setPositiveTextRes(R.string.text_go_setting)
                .setPositiveListener((dialog, action) -> {
                    SystemSettingUtils.openAppSettings(activity);
                    dialog.dismiss();
                })
                .build().show();
    }

    /**
     * Around the permission flow, the request flag is set and then cleared in both outcomes. On
     * success it locates the user right away and, if system location services are off, opens their
     * settings with request code 4097 for onActivityResult.
     */
    private class RequestLocationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            setRequestingPermission(true);
            PermissionHelper.requestLocation(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    setRequestingPermission(false);
                    locateUser();
                    if (getActivity() != null && !LocationHelper.isLocationEnabled(getActivity())) {//打开系统定位服务设置
                        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(locationIntent, 4097);
                    }
                }
                @Override
                public void onRequestPermissionFailure() {//提示去设置中开启权限
                    setRequestingPermission(false);
                    showPermissionDialog();
                }
            }, rxPermissions);
        }
    }

    private void insertLiveHeader(FollowPageLiveResponse response,FeedDetailListAdapter adapter) {
        // Only successful responses with at least one followed live star change the list. If a
        // live header already exists, it is rebound through the adapter instead of adding a second
        // one.
        if (response != null && response.isOk() && response.getData() != null && ObjectUtils.isNotEmpty(response.getData().getFollowLiveStar())) {
            List<FeedDataModel> models = adapter.getData();
            for(int i=0,k=models.size();i<k;i++){
                if(models.get(i) instanceof ItemLiveHeaderModel){
                    adapter.bindLiveHeader(new ItemLiveHeaderModel(response,true));
                    return;
                }
            }
            List<FeedDataModel> liveList = adapter.getData();
            // A new header goes at the current end of the list. When called from showFirstPage,
            // that is right after whatever the list was rebuilt from so far.
            liveList.add(liveList.size(),new ItemLiveHeaderModel(response,true));
            adapter.notifyItemInserted(liveList.size() - 1);
            reportVisibleFeeds();
        }
    }
    /**
     * 上报可见的item
     */
    final void reportVisibleItems() {
        // May run from setUserVisibleHint before the views are bound, hence the null check.
        if(mPullRecyclerView!=null){
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mPullRecyclerView.getRecyclerView().getLayoutManager();
            // Size-2 arrays match the two spans; the first and last positions per column are
            // passed together to the feed helper for exposure reporting.
            int[] firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[2]);
            int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[2]);

            feedHelper.reportVisibleFeeds(firstVisibleItemPositions,lastVisibleItemPositions);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach the adapter's items only while the fragment is resumed.
        if (!paused && adapter != null) adapter.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public boolean isFinishBlocked() {
        // Delegates to the adapter; with no adapter, finishing is never blocked.
        return adapter != null ? adapter.hasReadyCard() : false;
    }

    /**
     * 预加载用户可见的视频
     */
    private void reportVisibleFeeds(){
        // Walks positions firstVisiblePosition through firstVisiblePosition + visibleCount − 1 and
        // skips any that fall outside the list. Only staggered feeds with a feed type above 1 are
        // prefetched.
        if(adapter!= null && adapter.getData() != null && adapter.getData().size()>0){
            updateVisiblePositions();
            FeedDataModel feedDataModel;
            for(int i=0;i<visibleCount;i++){
                if(firstVisiblePosition+i >=0 && firstVisiblePosition+i < adapter.getData().size()){
                    feedDataModel= adapter.getData().get(firstVisiblePosition+i);
                    //视频文件提前缓存 -start
                    if (feedDataModel instanceof ItemFeedStaggeredModel){
                        ItemFeedDataEntity itemFeedDataEntity = ((ItemFeedStaggeredModel) feedDataModel).getItemFeedData();
                        if(itemFeedDataEntity.getFeedType()>1){
                            //视频预加载
                            UserUtils.prefetchFeedVideo(itemFeedDataEntity);
                        }
                    }
                    //视频文件提前缓存 -end
                }
            }
        }
    }
    private void updateVisiblePositions() {
        RecyclerView.LayoutManager layoutManager = mPullRecyclerView.getLayoutManager();
        // With any other layout manager, the previous visible-range values are kept.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] startPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            int[] endPositions = new int[staggeredGridLayoutManager.getSpanCount()];

            staggeredGridLayoutManager.findFirstVisibleItemPositions(startPositions);
            staggeredGridLayoutManager.findLastVisibleItemPositions(endPositions);

            // 获取 可见的第一条和最后一条 position
            firstVisiblePosition = startPositions[0];
            lastVisiblePosition = endPositions[0];
            // 计算可见的数量
            visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
        }
    }

    /**
     * 加载找朋友配置数据
     * @param roomVisiter
     */
    private void loadFindFriendsConfig(int roomVisiter){
        // Requests the find-friends configuration for the current user, then updates the block
        // with the banner state and the count returned by updateNearStudent.
        feedHelper.loadFindFriends(UserUtils.getCurrentUserId2(),
                (FindFriendsConfigResponse response) -> feedHelper.updateFindFriends(response,
                        feedHelper.hasBanner(), roomVisiter));
    }

}
