/*
 * Shows one place's detail screen: a header with place info from the launching intent, then a
 * three-column feed grid that pages through the place feed service. The first successful page adds
 * a map header, an active-people header and the collect and share title buttons, and fills the
 * grid; later pages append new feeds when the adapter asks to load more. pageIndex counts handled
 * responses and picks the next page, while loadedFeeds keeps every fetched feed in order for
 * opening the detail pager. Map lifecycle calls are forwarded only once the map header exists, and
 * visible grid items are reported for exposure on scroll, resume and visibility.
 */
package com.lorrofen.flow.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowGridLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.GridMutualItemDecoration;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.LocationDetailRequest;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse.LocationDetailData;
import com.lorrofen.flow.data.model.main.response.LocationDetailResponse.LocationDetailData.FeedPlaceInfoBean;
import com.lorrofen.flow.data.model.main.response.LocationShareResponse;
import com.lorrofen.flow.data.model.share.ShareConfigInfo;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.helper.LocationDetailHelper;
import com.lorrofen.flow.main.mvp.view.LocationActivePeopleView;
import com.lorrofen.flow.main.mvp.view.LocationDetailMapView;
import com.lorrofen.flow.share.ShareDialogController;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.subject.active.AddSubjectPresenter;
import com.lorrofen.flow.subject.adapter.FeedDetailGridItemAdapter;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailPictureModel;
import com.lorrofen.flow.subject.mvp.model.SubjectFeedItemModel;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.FeedDataCache;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LocationDetailFragment extends BaseFragment {

    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Next page to request; starts at 0 and is incremented only after a handled response, so an
     * empty first page leaves it at 0.
     */
    int pageIndex = 0;
    private View headerView;
    private LocationDetailHelper detailHelper;
    private FeedExposureTracker exposureTracker;
    /**
     * Whether the place is in the user's collection; seeded from the response's collect flag and
     * flipped on each tap of the collect button before the request finishes.
     */
    boolean collected;
    /**
     * Null until the first response with a place location; setupMapView uses it as a guard so the
     * map header is added once, and the lifecycle methods skip forwarding while it is null.
     */
    private LocationDetailMapView mapView;
    private String placeName;
    private FeedPlaceInfoBean feedPlaceInfo;
    /**
     * Every hot and new feed fetched so far, in fetch order, with equal entries kept once; it
     * decides whether the place has any feeds and is the list handed to the detail pager.
     */
    private Set<ItemFeedDataEntity> loadedFeeds = new LinkedHashSet<>();
    FragmentActivity activity;
    /**
     * Share targets cached after a successful share-info request so later taps open the dialog
     * without refetching.
     */
    List<ShareConfigInfo> shareConfigs;
    FeedDetailGridItemAdapter feedAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here because initViews, getPlaceBean and the network callbacks read the launching
        // intent through this field.
        activity = getActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_location_detail;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Binding must come first: the recycler and swipe layout fields are null until this call.
        ButterKnife.bind(this, view);
        exposureTracker = new FeedExposureTracker();
        detailHelper = LocationDetailHelper.create();
        // The place id is captured by the load-more lambda and sent with every page request.
        String placeId = activity.getIntent().getStringExtra("key_place_id");
        placeName = activity.getIntent().getStringExtra("key_place_name");
        setupTitleBar();
        setupRecyclerView(placeId, savedInstanceState);
        // First page request; a handled page 0 builds the map and active-people headers.
        loadFeeds(0, placeId, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view needs the host's lifecycle calls; before the first response adds it there
        // is nothing to forward.
        if (mapView != null) {
            mapView.getMapView().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.getMapView().onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.getMapView().onDestroy();
        }
    }

    private void setupRecyclerView(String placeId, Bundle savedInstanceState) {
        feedAdapter = new FeedDetailGridItemAdapter();
        addPlaceHeader();
        // The three columns here match the three spans given to the item decoration below.
        RecyclerViewUtils.setupRecyclerView(recyclerView, feedAdapter, new FlowGridLayoutManager(activity, 3));
        feedAdapter.setLoadMoreView(new RecyclerViewUtils.FlowLoadMoreView());
        // Load more is triggered once the list comes within three items of its end.
        feedAdapter.setPreLoadNumber(3);
        recyclerView.addItemDecoration(new GridMutualItemDecoration(3, ViewUtils.dpToPxFromApp(1.5f)));
        recyclerView.setAdapter(feedAdapter);
        // The lambda reads pageIndex when it fires, not when it is registered, so each load-more
        // asks for the page after the last handled one; after pages 0 and 1 are handled it
        // requests page 2.
        feedAdapter.setOnLoadMoreListener(() -> loadFeeds(pageIndex, placeId, savedInstanceState), recyclerView);
        recyclerView.addOnItemTouchListener(new OnLocationDetailItemClickListener());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported on every scroll-state change, including when scrolling
                // stops.
                trackVisibleExposure();
            }
        });
    }

    private void addPlaceHeader() {
        FeedPlaceInfoBean placeInfoBean = getPlaceBean();
        headerView = ViewUtils.inflateLayoutFromApp(R.layout.item_location_detail_header);
        feedAdapter.addHeaderView(headerView);
        // Keeps this header shown alongside the empty view when the place has no feeds.
        feedAdapter.setHeaderAndEmpty(true);
        // The intent's place bean fills the header before any response arrives; handleFeedResult
        // rebinds it with the server's place info on page 0.
        if (placeInfoBean != null)
            detailHelper.bindPlaceInfo(activity, headerView, placeInfoBean);
    }

    private void setupTitleBar() {
        CustomTitleBarItem titleBarItem = getTitleBar();
        if (titleBarItem != null) {
            // Wrap-content width with a single line capped at ten ems keeps a long place name to
            // one line ending in an ellipsis.
            titleBarItem.getTitle().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleBarItem.getTitle().setSingleLine();
            titleBarItem.getTitle().setMaxEms(10);
            titleBarItem.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private FeedPlaceInfoBean getPlaceBean() {
        // Null when the launching intent carries no place bean; callers check for that.
        return (FeedPlaceInfoBean) activity.getIntent().getSerializableExtra("key_place_bean");
    }

    final void loadFeeds(final int page, final String placeId, final Bundle savedInstanceState) {
        // Only the first page shows the spinner; stopRefresh nulls the field after the first stop,
        // so later calls skip this.
        if (page == 0 && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        FlowApplication.getHttpManager().getFeedService().loadPlaceFeeds(new CommonPostBody(new LocationDetailRequest(page, placeId))).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object response) {
                handleResponse((LocationDetailResponse) response);
            }

            public void handleResponse(LocationDetailResponse response) {
                // A response that is not ok or has no data leaves the spinner and the load-more
                // state untouched.
                if (response.isOk() && response.getData() != null) {
                    stopRefresh();
                    LocationDetailData data = response.getData();
                    // True when both the hot and new lists are null or empty.
                    boolean isEmpty = CollectionUtils.isEmpty((Collection) data.getHotFeeds()) && CollectionUtils.isEmpty((Collection) data.getNewFeeds());
                    feedPlaceInfo = data.getFeedPlaceInfo();
                    // The empty screen is chosen only when nothing has ever loaded; an empty later
                    // page takes the else branch instead, where handleFeedResult ends load more.
                    if (isEmpty && CollectionUtils.isEmpty(loadedFeeds)) {
                        FeedPlaceInfoBean placeBean = getPlaceBean();
                        if (placeBean != null) {
                            // The intent's place bean replaces the response's place info, so the
                            // map and title buttons are built from the place that was opened.
                            data.setFeedPlaceInfo(placeBean);
                            feedPlaceInfo = placeBean;
                        }
                        setupMapView(data, savedInstanceState);
                        showEmptyView();
                    } else {
                        cacheFeeds(response);
                        handleFeedResult(response, placeId, page, savedInstanceState);
                        // Incremented after handleFeedResult, so the page just handled keeps its
                        // number; a handled page 0 leaves pageIndex at 1 for the next load-more.
                        pageIndex++;
                    }
                }
            }

            @Override
            public void failure(int reason) {
                super.failure(reason);
                stopRefresh();
                // Puts the adapter's load-more footer into its failed state; this also runs when
                // the first page fails.
                feedAdapter.loadMoreFail();
            }
        });

    }

    private void showActivePeople(String placeId, List<LocationDetailResponse.LocationDetailData.ActivePeople> peoples) {
        // Only a list that isEmpty2 reports as non-empty adds a header.
        if (!ObjectUtils.isEmpty2(peoples)) {
            LocationActivePeopleView activePeopleView = LocationActivePeopleView.inflate(recyclerView);
            detailHelper.bindActivePeople(placeId, placeName, peoples, activePeopleView);
            // Appended after the existing headers, so it follows the place header; the map alone
            // is inserted in front at index 0.
            feedAdapter.addHeaderView(activePeopleView);
        }
    }

    private void handleFeedResult(LocationDetailResponse response, String placeId, int page, Bundle savedInstanceState) {
        // Page 0 builds the headers and loads the grid contents; any other page only appends.
        if (page == 0) {
            final LocationDetailData data = response.getData();
            // Does nothing if the map already exists or the place has no location.
            setupMapView(data, savedInstanceState);
            showActivePeople(placeId, response.getData().getActivePeoples());
            // Hot and new feeds are loaded together; the last flag tells the adapter whether the
            // place has a description or touched-user list.
            feedAdapter.loadFeedItems(getActivity(), data.getHotFeeds(), data.getNewFeeds(), 0, hasPlaceExtraInfo(data.getFeedPlaceInfo()));
            detailHelper.bindPlaceInfo(activity, headerView, data.getFeedPlaceInfo());
            if (ObjectUtils.isEmpty2(loadedFeeds)) {
                feedAdapter.setEmptyView(MiscUtils.createEmptyView(ResourceUtils.getString(R.string.text_curt_location_not_feed)));
            }
        } else {
            // Later pages only add new feeds to the grid; their hot feeds are cached in
            // loadedFeeds but not shown.
            feedAdapter.loadMoreComplete();
            if (ObjectUtils.isEmpty2(response.getData().getNewFeeds())) {
                // An empty new-feed list ends paging, so load more no longer fires.
                feedAdapter.loadMoreEnd(true);
            } else {
                // Feeds are turned into grid models through the presenter and appended in its
                // callback.
                AddSubjectPresenter.newInstance(getActivity()).loadFeedModels(response.getData().getNewFeeds(),
                        list -> feedAdapter.addData(list));
            }
        }
    }

    private void setupTitleBarActions(final LocationDetailData data) {
        CustomTitleBarItem titleBarItem = getTitleBar();
        if (titleBarItem != null) {
            titleBarItem.expandRightSecondButton();
            // A collect flag of 1 means collected; any other value means not.
            collected = data.getCollectFlag() == 1;
            // Icon sizes and paddings are only adjusted when the second icon's params are
            // RelativeLayout params.
            if (titleBarItem.getRightSecondIcon().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBarItem.getRightSecondIcon().getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                titleBarItem.getRightSecondIcon().setPadding(0, 0, ViewUtils.dpToPxFromApp(8f), 0);
                RelativeLayout.LayoutParams outParams = (RelativeLayout.LayoutParams) titleBarItem.getRightIcon().getLayoutParams();
                outParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                outParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                titleBarItem.getRightIcon().setPadding(ViewUtils.dpToPxFromApp(8f), 0, ViewUtils.dpToPxFromApp(13f), 0);
            }
            titleBarItem.getRightSecondIcon().setImageResource(collected ? R.drawable.icon_collect : R.drawable.icon_uncollect);
            titleBarItem.getRightSecondIcon().setOnClickListener(view -> {
                // Tapping starts the request for the opposite state; the uncollect result callback
                // does nothing.
                String placeId = data.getFeedPlaceInfo().getId();
                if (collected) {
                    UserUtils.unCollectFeed(CollectCategoryType.COLLECT_PLACE.getId(), placeId, Collections.singletonList(placeId),
                            data.getFeedPlaceInfo(), result -> { });
                    // For uncollect the SelectionState event is posted at once, while for collect
                    // it is posted from the success callback.
                    EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_PLACE.getId()));
                } else {
                    UserUtils.collectFeedWithCallback(CollectCategoryType.COLLECT_PLACE.getId(), placeId, Collections.singletonList(placeId),
                            data.getFeedPlaceInfo(), collectResponse -> {
                                // A first-time collect gets its own toast; missing response data
                                // falls back to the plain success text.
                                if (collectResponse.getData() != null && collectResponse.getData().isFirstTime()) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.text_collect_first_time));
                                } else {
                                    ToastUtils.show(ResourceUtils.getString(R.string.text_collect_success));
                                }
                                EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_PLACE.getId()));
                            }, null);
                }
                // Flipped right after the request is started, before its outcome is known.
                collected = !collected;
                titleBarItem.getRightSecondIcon().setImageResource(collected ? R.drawable.icon_collect : R.drawable.icon_uncollect);
            });
            titleBarItem.expandRightButton();
            titleBarItem.getRightIcon().setImageResource(R.drawable.icon_share);
            FeedViewUtils.setThrottledClickListener(titleBarItem.getRightIcon(), unused -> {
                // share configs already fetched are shown directly, otherwise they are requested first
                if (CollectionUtils.isNotEmpty(shareConfigs)) {
                    ShareDialogController.create().show(getActivity(), ViewUtils.dpToPxFromApp(253f), 21,
                            activity.getIntent().getStringExtra("key_place_id"),
                            false, shareConfigs);
                } else {
                    loadShareInfo();
                }
            });
        }
    }

    private void setupMapView(final LocationDetailData data, Bundle savedInstanceState) {
        // Any missing piece or an existing map stops here, which also means the collect and share
        // buttons are only set up for a place with a location.
        if (data == null || data.getFeedPlaceInfo() == null || data.getFeedPlaceInfo().getLocation() == null || mapView != null)
            return;
        setupTitleBarActions(data);
        FeedPlaceInfoBean placeInfo = data.getFeedPlaceInfo();
        double[] location = placeInfo.getLocation();
        mapView = LocationDetailMapView.inflate(recyclerView);
        // The map is created from a network callback, so it receives onCreate with the saved state
        // and onResume here instead of waiting for the fragment's next lifecycle calls.
        mapView.getMapView().onCreate(savedInstanceState);
        mapView.getMapView().onResume();
        detailHelper.showMap(activity, mapView, location, placeInfo);
        // Index 0 puts the map above the place header added in setupRecyclerView.
        feedAdapter.addHeaderView(mapView, 0);
    }

    private boolean hasPlaceExtraInfo(FeedPlaceInfoBean placeInfoBean) {
        if (placeInfoBean == null) {
            return false;
        }
        // True if either the flow description or the touched-user list is non-empty, so a place
        // with only a description still counts.
        return !ObjectUtils.isEmpty2(placeInfoBean.getFlowDes()) || !ObjectUtils.isEmpty2(placeInfoBean.getTouchUserDetailList());
    }

    private void showEmptyView() {
        feedAdapter.setEmptyView(MiscUtils.createEmptyView(ResourceUtils.getString(R.string.text_curt_location_not_feed)));
    }

    private void cacheFeeds(LocationDetailResponse response) {
        try {
            if (ObjectUtils.isNotEmpty(response.getData().getHotFeeds())) {
                // Hot feeds go in before new feeds for each page, and a repeated entry keeps its
                // first position.
                loadedFeeds.addAll(response.getData().getHotFeeds());
            }
            if (ObjectUtils.isNotEmpty(response.getData().getNewFeeds())) {
                loadedFeeds.addAll(response.getData().getNewFeeds());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRefresh() {
        if (swipeRefreshLayout != null) {
            // Acts only while spinning: it stops the spinner, disables pull-to-refresh and drops
            // the field, so the swipe layout is used once, for the first load.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(false);
                swipeRefreshLayout = null;
            }
        }
    }

    public class OnLocationDetailItemClickListener extends OnItemChildClickListener {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.subject_detail_hot_image:
                    // Only the hot-image child reacts; with nothing cached there is no list to
                    // hand over.
                    if (CollectionUtils.isEmpty(loadedFeeds)) {
                        return;
                    }
                    List<ItemFeedDataEntity> allFeeds = new ArrayList<>(loadedFeeds);
                    switch (view.getId()) {
                        case R.id.subject_detail_hot_image:
                            if (ObjectUtils.isNotEmpty(allFeeds)) {
                                SubjectDetailPictureModel subjectFeedItemModel = (SubjectDetailPictureModel) adapter.getData().get(position);
                                // The whole cached list, not just the grid, becomes the detail
                                // pager's feeds; the clicked item is then found in it by feed id.
                                FeedDataCache.getInstance().setMainFeeds(allFeeds);
                                for (int i = 0, size = allFeeds.size(); i < size; i++) {
                                    // A null entry ends the search without opening anything
                                    // further.
                                    if (allFeeds.get(i) == null) {
                                        return;
                                    }
                                    // Matching compares feed id text, so a cached entity is found
                                    // even though the grid holds a different model object.
                                    if (TextUtils.equals(allFeeds.get(i).getFeedId(), subjectFeedItemModel.getFeedId())) {
                                        FeedDetailListPageActivity.startSubjectFeedDetail(view.getContext(), ResourceUtils.getString(R.string.text_picture),
                                                allFeeds.get(i), FeedDetailListPageActivity.FromPageType.LOCATION_DETAIL);
                                    }
                                }
                                return;
                            } else {
                                return;
                            }
                        default:
                            return;
                    }
                default:
                    return;
            }

        }
    }

    final void loadShareInfo() {
        // Requests page 0 for the intent's place id, attaching the place info from the latest
        // response or from the intent bean.
        LocationDetailRequest requestData = new LocationDetailRequest(0, activity.getIntent().getStringExtra("key_place_id"));
        requestData.setSimpleFeedPlace(feedPlaceInfo);
        FlowApplication.getHttpManager().getFeedService().getLocationShareInfo(new CommonPostBody(requestData))
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object response) {
                        handleResponse((LocationShareResponse) response);
                    }

                    public void handleResponse(LocationShareResponse response) {
                        // A null response leaves shareConfigs unchanged, so the next tap requests
                        // again.
                        if (response == null) {
                            return;
                        }
                        // Cached whatever it holds; if the data is empty, the next tap's
                        // isNotEmpty check fails and the info is fetched again.
                        shareConfigs = response.getData();
                        ShareDialogController.create().show(getActivity(), ViewUtils.dpToPxFromApp(253f), 21,
                                activity.getIntent().getStringExtra("key_place_id"),
                                false, shareConfigs);

                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.getMapView().onResume();
        }
        // Exposure is only reported while the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            trackVisibleExposure();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reports what is on screen right away, without waiting for a scroll.
        if (isVisibleToUser) {
            trackVisibleExposure();
        }
    }

    private void trackVisibleExposure() {
        if (recyclerView != null) {
            // The cast needs the grid layout manager installed in setupRecyclerView.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Layout positions include the headers, while the adapter data does not.
            int headerCount = feedAdapter != null ? feedAdapter.getHeaderLayoutCount() : 0;
            // With three headers, first visible 1 and last visible 7 give start max(0, -2) = 0 and
            // end 4; the clamp covers the case where headers fill the top of the screen.
            int startIndex = Math.max(0, layoutManager.findFirstVisibleItemPosition() - headerCount);
            int endIndex = layoutManager.findLastVisibleItemPosition() - headerCount;
            trackExposure(startIndex, endIndex);
        }
    }

    /**
     * Treats endIndex as exclusive by decrementing it first, so a call with 0 and 4 covers data
     * indices 0 to 3.
     */
    public void trackExposure(int startIndex, int endIndex) {
        endIndex--;
        if (feedAdapter != null && exposureTracker != null) {
            List<SubjectFeedItemModel> feedAdapterData = feedAdapter.getData();
            // A range running past the end of the data is skipped whole rather than trimmed, as is
            // a negative start or empty data.
            if (CollectionUtils.isEmpty((Collection) feedAdapterData) || startIndex < 0 || endIndex > feedAdapterData.size() - 1) {
                return;
            }
            for (int i = startIndex; i <= endIndex; i++) {
                SubjectFeedItemModel feedItemModel = feedAdapterData.get(i);
                // Only picture models whose item type is the picture type are reported.
                if (feedItemModel instanceof SubjectDetailPictureModel && feedItemModel.getItemType() == SubjectFeedItemModel.Type.PICTURE.getValue()) {
                    SubjectDetailPictureModel detailModel = (SubjectDetailPictureModel) feedItemModel;
                    ItemFeedDataEntity entity = new ItemFeedDataEntity();
                    entity.setFeedId(detailModel.getFeedId());
                    // Feed type 2 marks a video feed and 1 any other.
                    entity.setFeedType(detailModel.isFeedVideoFlag() ? 2 : 1);
                    // Each item is sent as its own one-entry list under the place-detail page tag.
                    exposureTracker.addRecommendExposures(Collections.singletonList(entity), FromPage.PAGE_PLACE_DETAIL_THREE, true);
                }
            }
        }
    }
}
