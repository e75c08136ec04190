/*
 * Drives one channel's recommend feed: it requests pages from the view model with a cached
 * location, receives them through RecommendDataObserver, caches rows per channel and hands them to
 * RecommendChannelView for rendering. recoTimestamp carries the paging state: refresh resets it to
 * 0 so the next response counts as the first page, and each rendered response stores the server's
 * timestamp for loadMore. loadFromCache shows cached rows and then refreshes. Single rows are
 * patched in place for likes, removals and feed updates.
 */
package com.lorrofen.flow.main.helper;

import android.support.v4.app.Fragment;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;
import com.lorrofen.flow.listener.OnActionListener;
import com.lorrofen.flow.main.adapter.HomeRecommendFeedAdapter;
import com.lorrofen.flow.main.mvp.model.ItemMainVideoRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.model.RecommendFeedModel;
import com.lorrofen.flow.main.viewmodel.RecommendPageViewModel;
import com.lorrofen.flow.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐Feed流处理类
 */

public class RecommendFeedHelper2 {
    /**
     * Source of the channel feed LiveData and of the network requests.
     */
    private final RecommendPageViewModel viewModel;
    /**
     * Package-visible so the Rx actions and the observer can reach the view directly.
     */
    final RecommendChannelView channelView;
    /**
     * Fired after each rendered response; it may be null.
     */
    OnActionListener listener;

    /**
     * 0 means the next response is a first page; otherwise it is the cursor sent by loadMore.
     */
    long recoTimestamp;
    /**
     * Stays at 0.0 with an empty name when no cached location exists; every request sends these
     * values.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    private String locationName = "";
    private FeedPageType feedPageType;

    public RecommendFeedHelper2(RecommendChannelView channelView, Fragment fragment, RecommendPageViewModel viewModel, FeedPageType feedPageType) {
        this.channelView = channelView;
        this.feedPageType = feedPageType;
        this.viewModel = viewModel;
        // Read once here, so later location changes do not reach this helper.
        GeoLocation cacheLocation = FlowApplication.getHomePageDataProvider().getCacheLocation();
        if (cacheLocation != null) {
            latitude = cacheLocation.getLatitude();
            longitude = cacheLocation.getLongitude();
            locationName = cacheLocation.getName();
        }
        // The observer is bound to the fragment's lifecycle, so updates stop when the fragment is
        // destroyed. A helper made for an earlier view of the same fragment stops observing first,
        // else it would append every later page to the new view's list a second time.
        viewModel.getRecChannelFeedData().removeObservers(fragment);
        viewModel.getRecChannelFeedData().observe(fragment, RecommendDataObserver.create(this, feedPageType));
    }

    /**
     * Finds the first ITEM_STAGGERED or ITEM_MAIN_VIDEO_STAGGERED row with the feed id, changes
     * its like total by one, updates the liker list and flag, and redraws only that row; other row
     * types are skipped, and with no match nothing changes.
     */
    public void updateLikeState(boolean isLike, String feedId, HomeRecommendFeedAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            ItemFeedDataEntity itemFeedData = null;
            RecommendFeedModel recommendFeedModel = adapter.getData().get(i);
            if (recommendFeedModel.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_STAGGERED) {
                itemFeedData = ((ItemRecommendStaggeredModel) recommendFeedModel).getItemFeedData();
            } else if (recommendFeedModel.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_MAIN_VIDEO_STAGGERED) {
                itemFeedData = ((ItemMainVideoRecommendStaggeredModel) recommendFeedModel).getItemFeedData();
            } else {
                continue;
            }
            if (itemFeedData.getFeedId().equals(feedId)) {
                // Missing likes count as 0. Example: a total of 5 and a like gives 6; no likes and
                // a like gives 1.
                int oldCount = itemFeedData.getLikes() == null ? 0 : itemFeedData.getLikes().getTotal();
                ItemFeedDataEntity.Likers likers = itemFeedData.getLikes();
                if (likers == null) {
                    likers = new ItemFeedDataEntity.Likers();
                }
                likers.setTotal(oldCount + (isLike ? 1 : -1));
                // The list is copied before adding, so the entity's original list object is not
                // mutated. The current user id is appended on like and removed on unlike.
                List<Long> list = new ArrayList<>(CollectionUtils.nullToEmpty(likers.getList()));
                if (isLike) {
                    list.add(UserUtils.getCurrentUserId2());
                } else {
                    // The cast to Object selects List.remove(Object) rather than remove(int), so
                    // the id value is removed, not the element at that index; only its first
                    // occurrence goes.
                    list.remove((Object) UserUtils.getCurrentUserId2());
                }
                likers.setList(list);
                itemFeedData.setLikes(likers);
                itemFeedData.setFeedLikeFlag(isLike);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Removes the first matching feed row and notifies only its position; any exception during the
     * scan or removal is printed and swallowed.
     */
    public void removeFeed(String feedId, HomeRecommendFeedAdapter adapter) {
        try {
            int target = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                ItemFeedDataEntity itemFeedData = null;
                RecommendFeedModel recommendFeedModel = adapter.getData().get(i);
                if (recommendFeedModel.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_STAGGERED) {
                    itemFeedData = ((ItemRecommendStaggeredModel) recommendFeedModel).getItemFeedData();
                } else if (recommendFeedModel.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_MAIN_VIDEO_STAGGERED) {
                    itemFeedData = ((ItemMainVideoRecommendStaggeredModel) recommendFeedModel).getItemFeedData();
                } else {
                    continue;
                }
                if (itemFeedData.getFeedId().equals(feedId)) {
                    target = i;
                    break;
                }
            }
            if (target != -1) {
                adapter.getData().remove(target);
                adapter.notifyItemRemoved(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the follow relation, share count and comments from the given feed onto the first row
     * with the same id and redraws that row; other fields, such as likes, stay as they are.
     */
    public void updateFeed(ItemFeedDataEntity feed, HomeRecommendFeedAdapter adapter) {
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ItemFeedDataEntity itemFeedData = null;
                RecommendFeedModel recommendFeedModel = adapter.getData().get(i);
                if (recommendFeedModel.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_STAGGERED) {
                    itemFeedData = ((ItemRecommendStaggeredModel) recommendFeedModel).getItemFeedData();
                } else if (recommendFeedModel.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_MAIN_VIDEO_STAGGERED) {
                    itemFeedData = ((ItemMainVideoRecommendStaggeredModel) recommendFeedModel).getItemFeedData();
                } else {
                    continue;
                }
                if (itemFeedData.getFeedId().equals(feed.getFeedId())) {
                    itemFeedData.setFollowRelation(feed.getFollowRelation());
                    itemFeedData.setShareCount(feed.getShareCount());
                    itemFeedData.setComments(feed.getComments());
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True until a rendered response stores a nonzero timestamp, and again after refresh.
     */
    final boolean isFirstPage() {
        return recoTimestamp == 0;
    }

    /**
     * isRefresh is the first-page flag from the observer; rows are cached before they are
     * rendered.
     */
    public void handleFeedData(boolean isRefresh, RecChannelFeedResponse.RecChannelFeedData data, FeedPageType feedPageType) {
        cacheFeeds(isRefresh, data.getRows());
        channelView.handleFeedData(isRefresh, data);
    }

    /**
     * Empty rows leave the cache untouched. On a first page the channel's cache is deleted with
     * CacheFeedsAction as the callback that saves the new rows; later pages save their rows as a
     * further entry.
     */
    private void cacheFeeds(boolean isRefresh, List<RecChannelFeedResponse.FeedData> list) {
        if (ObjectUtils.isEmpty2(list)) return;
        if (isRefresh) {
            RecommendCacheManager.getInstance().deleteFeed(getChannelId(), CacheFeedsAction.create(this, list));
        } else {
            RecommendCacheManager.getInstance().saveFeed(new FeedRoomEntity(getChannelId(), list));
        }
    }

    final int getChannelId() {
        return channelView.getChannelId();
    }

    public void loadFromCache() {
        // CacheResultAction renders the cached rows and then refreshes; ReloadAction refreshes
        // when the load reports an error.
        RecommendCacheManager.getInstance().loadFeed(getChannelId(), CacheResultAction.create(this), ReloadAction.create(this));
    }

    public void refresh() {
        // Resetting first makes the request ask for the first page and makes its response count as
        // one.
        recoTimestamp = 0;
        channelView.stopRefreshing();
        viewModel.loadRecChannelFeedAtLocation(getChannelId(), recoTimestamp, locationName, latitude, longitude);
    }

    public void loadMore() {
        channelView.dismissRefresh();
        // Sends the last stored timestamp as the cursor; before any page has arrived it is still
        // 0, which requests the first page.
        viewModel.loadRecChannelFeedAtLocation(getChannelId(), recoTimestamp, locationName, latitude, longitude);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

}
