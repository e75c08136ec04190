/*
 * Keeps one FeedLoader for the school feed list and applies local edits to its adapter rows. load
 * creates a fresh loader on each refresh so per-refresh state starts over, and reuses it for later
 * pages; updateLike and removeFeed search the adapter's staggered rows by feed id and change only
 * the first match.
 */
package com.lorrofen.flow.nearbyschool.feed;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.SchoolFeedListResponse;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class NearSchoolController {
    private final FeedDetailListAdapter adapter;
    private final PullRecyclerView recyclerView;
    private FeedExposureTracker statisticsHelper;
    private FeedLoader loader;

    public NearSchoolController(FeedDetailListAdapter adapter, PullRecyclerView recyclerView, FeedExposureTracker statisticsHelper) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.statisticsHelper = statisticsHelper;
    }

    public void load(SchoolFeedListResponse.RecommendFeedData recommendFeedData, long interval, int type, String keyWord) {
        // The feed type is read from the response only when a new loader is made; later pages keep
        // the loader, and its type, from the last refresh.
        if (interval == 0L || loader == null) {
            loader = FeedLoader.create(recommendFeedData.getFeedType());
        }
        loader.load(adapter, recyclerView, recommendFeedData, interval, statisticsHelper, type, keyWord);
    }


    public void updateLike(boolean isLike, String feedId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            FeedDataModel dataModel = adapter.getData().get(i);
            List likeUsers;
            if (dataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_STAGGER) {
                ItemFeedDataEntity entity = ((ItemFeedStaggeredModel) dataModel).getItemFeedData();
                if (entity.getFeedId().equals(feedId)) {
                    // With no Likers yet, the total starts at 0, so a like gives 1; an existing
                    // total of 5 becomes 6 on like or 4 on unlike.
                    int total = entity.getLikes() == null ? 0 : entity.getLikes().getTotal();
                    ItemFeedDataEntity.Likers likers = entity.getLikes();
                    if (likers == null) {
                        likers = new ItemFeedDataEntity.Likers();
                    }
                    likers.setTotal(total + (isLike ? 1 : -1));
                    likeUsers = new ArrayList<>(CollectionUtils.nullToEmpty(likers.getList()));
                    // The current user is added on like and removed on unlike; the list is copied
                    // first so the old list object is left unchanged.
                    if (isLike) {
                        likeUsers.add(Long.valueOf(UserUtils.getCurrentUserId2()));
                    } else {
                        // Boxing to Long makes the raw list call remove(Object), so the user id is
                        // removed by value, not by index.
                        likeUsers.remove(Long.valueOf(UserUtils.getCurrentUserId2()));
                    }
                    likers.setList(likeUsers);
                    entity.setLikes(likers);
                    entity.setFeedLikeFlag(isLike);
                    // Row i is redrawn and the method returns, so any later rows with the same
                    // feed id are left alone.
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    public void removeFeed(String feedId) {
        // Any exception in the scan or removal is printed and swallowed rather than passed to the
        // caller.
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                FeedDataModel dataModel = adapter.getData().get(i);
                if (dataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_STAGGER
                        && ((ItemFeedStaggeredModel) dataModel).getItemFeedData().getFeedId().equals(feedId)) {
                    // Removal and notification use the same index, and the loop breaks right after
                    // so shifted indices are never read.
                    adapter.getData().remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
