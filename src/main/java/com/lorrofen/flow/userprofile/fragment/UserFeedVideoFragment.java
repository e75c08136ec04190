/*
 * Shows one user's feed items as a paged three-column grid, driven by results from a view model's
 * live data, with a local cache as fallback. Requests go out through requestPage or reloadFeeds.
 * The observer set up in bindViewModel reads each finished result, saves feeds to the cache while
 * connected, and passes the items to showFeeds, which turns them into grid models. pageNo,
 * pageLoaded and loadingInProgress are shared by the adapter's load-more hook, the list's
 * load-more listener and that observer. bindViewModel must run before any request, because the
 * request methods call the view model directly. An empty first page switches the grid to one
 * column holding a single empty-state item.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowGridLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.GridItemDecoration;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllVideoResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.adapter.UserFeedVideoAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ItemVideoEmptyModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemVideoWallModel;
import com.lorrofen.flow.userprofile.mvp.model.VideoWallModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.viewmodel.UserProfileViewModel;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;

import java.util.ArrayList;
import java.util.List;

public class UserFeedVideoFragment extends AsyncLoadFragment{

    /**
     * Filled by the generated view binder when initViews calls ButterKnife.bind; it is null until
     * then.
     */
    @Bind(R.id.recyclerView_picture)
    PullRecyclerView recyclerViewPicture;

    private UserFeedVideoAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * Zero-based page being requested. Page 0 is what clears the list, shows the empty state and
     * falls back to the cache.
     */
    int pageNo;
    /**
     * Gate for the adapter's load-more action. It starts true, so that action does nothing until a
     * non-empty page has been shown. The action sets it true again before it requests, so it sends
     * at most one request per page that is delivered.
     */
    boolean pageLoaded = true;
    /**
     * Set true when a page is requested; cleared when a result arrives.
     */
    boolean loadingInProgress;

    /**
     * When true, showFeeds clears the shown items before adding new ones, so each page replaces
     * the previous one instead of being appended.
     */
    private boolean replaceMode;
    private Callback2<Integer> loadCallback;
    private UserProfileViewModel viewModel;

    public void setLoadCallback(Callback2<Integer> loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * The user id stored under "key_user_id" is read back by loadFromCache, requestPage and
     * reloadFeeds, and each of them does nothing when the arguments are missing.
     */
    public static UserFeedVideoFragment newInstance(long userId) {
        UserFeedVideoFragment fragment = new UserFeedVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true as soon as any shown item has the picture feed type. It returns false when the
     * adapter is not yet created or holds no items.
     */
    public boolean hasPicVideos() {
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            for (VideoWallModel userFeed : adapter.getData()) {
                if (userFeed != null && userFeed.getFeedVideoType() == VideoWallModel.FeedVideoType.ITEM_FEED_VIDEO_PIC) {
                    return true;
                }
            }
        }
        return false;
    }

    public void bindViewModel(UserProfileViewModel viewModel, long userId) {
        this.viewModel = viewModel;
        // The observer is tied to this fragment's lifecycle. Results still loading are skipped, so
        // only finished successes or failures change the view.
        viewModel.getFeedVideoData().observe(this, resource -> {
            if (resource != null && !resource.isLoading()) {
                if (resource.data != null && resource.isSuccess()) {
                    // Status 5 or a null payload counts as no usable data; on the first page it
                    // goes to the cache path.
                    if (resource.status != 5 && resource.data.getData() != null) {
                        loadingInProgress = false;
                        recyclerViewPicture.refreshData(true);
                        UserFeedAllVideoResponse.UserFeedAllVideoData data = resource.data.getData();
                        // There are three outcomes. An empty first page shows the empty state. An
                        // empty later page only stops paging, so for example an empty page 2
                        // leaves the grid as it is. A non-empty page is shown.
                        if (CollectionUtils.isEmpty(data.getFeedList()) && pageNo == 0) {
                            showEmptyState();
                            recyclerViewPicture.setCanLoadMore(false);
                        } else if (CollectionUtils.isEmpty(data.getFeedList())) {
                            recyclerViewPicture.setCanLoadMore(false);
                        } else {
                            recyclerViewPicture.setVisibility(View.VISIBLE);
                            boolean isCurrentUser = ProfileHelper.isCurrentUser(userId);
                            // For the signed-in user's own first page while connected, the cache
                            // is cleared and the page is saved in the clear callback. The save
                            // just below also runs for every connected page, including pages of
                            // other users.
                            if (NetworkUtils.isConnected(ContextHolder.getContext()) && pageNo == 0 && isCurrentUser) {
                                UserProfileCache.getInstance().clearFeeds(success -> UserProfileCache.getInstance().saveFeedList(data.getFeedList()));
                            }
                            if (NetworkUtils.isConnected(ContextHolder.getContext())) {
                                UserProfileCache.getInstance().saveFeedList(data.getFeedList());
                            }
                            showFeeds(data.getFeedList(), data.getTotal());
                            // Re-arms the adapter's load-more action now that a page with items is
                            // shown.
                            pageLoaded = false;
                        }
                    } else if (pageNo == 0) {
                        // No usable server data, show the locally cached feeds
                        loadFromCache();
                    } else {
                        // No usable data for a later page only stops paging.
                        loadingInProgress = false;
                        recyclerViewPicture.refreshData(true);
                        recyclerViewPicture.setCanLoadMore(false);
                    }
                } else if (loadingInProgress) {
                    loadingInProgress = false;
                    recyclerViewPicture.refreshData(false);
                }
            }
        });
    }

    /**
     * Reads the cached feeds for the user id in the arguments and wraps each entry in an
     * ItemFeedDataEntity. It shows them with the list size as the total, or shows the empty state
     * when the check below fails.
     */
    final void loadFromCache() {
        if (getArguments() != null) {
            long userId = getArguments().getLong("key_user_id");
            if (UserProfileCache.getInstance() != null) {
                UserProfileCache.getInstance().fetchFeedList(userId, feedEntities -> {
                    List<ItemFeedDataEntity> feedList = new ArrayList<>();
                    for (UserFeedVideo entity : feedEntities) {
                        feedList.add(new ItemFeedDataEntity(entity));
                    }
                    if (CollectionUtils.hasNonEmptyFirst(feedList)) {
                        showFeeds(feedList, feedList.size());
                    } else {
                        showEmptyState();
                    }
                });
            }
        }
    }

    /**
     * Left empty, so nothing loads on its own; pages arrive only through the request methods or
     * the list's load-more and reload listeners.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // The views must be bound first, because initRecyclerView uses recyclerViewPicture.
        ButterKnife.bind(this, contentView);
        initRecyclerView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_feed_picture;
    }

    private void initRecyclerView() {
        adapter = new UserFeedVideoAdapter();
        adapter.setData(new ArrayList<>());
        // Half of 3dp in pixels, using integer division, is used for both spacings. For example,
        // if 3dp converts to 9px, the padding is 4.
        int padding = ViewUtils.dpToPxFromApp(3f) / 2;
        recyclerViewPicture.addItemDecoration(new GridItemDecoration(padding, padding));
        recyclerViewPicture.getRecyclerView().setClipToPadding(false);
        recyclerViewPicture.getRecyclerView().setItemAnimator(null);
        layoutManager = new FlowGridLayoutManager(getActivity(), 3);
        recyclerViewPicture.setLayoutManager(layoutManager);
        // Pull-to-refresh is turned off and only load-more stays active.
        recyclerViewPicture.setCanRefresh(false);
        recyclerViewPicture.setLoadMoreEnabled(true, true);
        recyclerViewPicture.setAdapter(adapter);
        // There are two load-more paths, and both increment pageNo once per trigger. The adapter
        // action is gated by pageLoaded and posts its request to the view's message queue. The
        // list listener below requests right away, with no gate.
        adapter.setLoadMoreAction(ignored -> {
            if (!pageLoaded) {
                pageLoaded = true;
                pageNo++;
                recyclerViewPicture.post(() -> requestPage(pageNo));
            }
        });
        recyclerViewPicture.setLoadMoreListener(() -> {
            pageNo++;
            requestPage(pageNo);
        });
        // Retries the current pageNo without advancing it.
        recyclerViewPicture.setReloadListener(() -> requestPage(pageNo));
    }

    /**
     * Marks a request as pending so that the observer can close the loading indicator when the
     * request fails.
     */
    public void requestPage(int nextPageNo) {
        if (getArguments() != null) {
            long userId = getArguments().getLong("key_user_id");
            loadingInProgress = true;
            viewModel.loadFeedVideos(userId, nextPageNo);
        }
    }

    /**
     * Acts only while still on the first page. After two load-mores pageNo is 2, so this does
     * nothing; refreshFeeds resets pageNo first. Setting pageLoaded to true disarms the adapter's
     * load-more until the result is shown.
     */
    public void reloadFeeds() {
        if (getArguments() != null && pageNo < 1) {
            pageNo = 0;
            long userId = getArguments().getLong("key_user_id");
            pageLoaded = true;
            viewModel.loadFeedVideos(userId, pageNo);
        }
    }

    /**
     * Resetting pageNo to 0 lets reloadFeeds pass its first-page check.
     */
    public void refreshFeeds() {
        pageNo = 0;
        reloadFeeds();
    }

    public void setReplaceMode(boolean value) {
        this.replaceMode = value;
    }

    /**
     * Switches to one column, then replaces the data with a fresh list that holds only the
     * empty-state model. The list is read back after setData so that the model is added to the
     * same list the adapter holds. It reports 0 to the load callback.
     */
    public void showEmptyState() {
        layoutManager.setSpanCount(1);
        recyclerViewPicture.setLayoutManager(layoutManager);
        adapter.setData(new ArrayList<>());
        List<VideoWallModel> modelList = adapter.getData();
        modelList.add(new ItemVideoEmptyModel());
        adapter.setData(modelList);
        if (loadCallback != null) {
            loadCallback.call(0);
        }
    }

    /**
     * Does nothing unless the list passes hasNonEmptyFirst. Existing items are cleared on page 0
     * or in replace mode. The span count is set back to 3, which undoes the single column of the
     * empty state. New items are appended with the current page number, and total is reported to
     * the callback.
     */
    private void showFeeds(List<ItemFeedDataEntity> feedList, int total) {
        if (CollectionUtils.hasNonEmptyFirst(feedList)) {
            List<VideoWallModel> modelList = adapter.getData();
            if (pageNo == 0 && !CollectionUtils.isEmpty(modelList)) {
                modelList.clear();
                adapter.notifyDataSetChanged();
            }
            if (replaceMode && !CollectionUtils.isEmpty(modelList)) {
                modelList.clear();
                adapter.notifyDataSetChanged();
            }
            layoutManager.setSpanCount(3);
            recyclerViewPicture.setLayoutManager(layoutManager);
            // Every item already shown is given the current page number again, so after page 2
            // arrives all items carry 2.
            for (VideoWallModel model : modelList) {
                if (model instanceof ItemVideoWallModel) {
                    ((ItemVideoWallModel) model).setRequestPageNo(pageNo);
                }
            }
            for (int i = 0; i < feedList.size(); i++) {
                modelList.add(new ItemVideoWallModel(feedList.get(i), pageNo));
            }
            adapter.setData(modelList);
            loadCallback.call(total);
        }
    }
}
