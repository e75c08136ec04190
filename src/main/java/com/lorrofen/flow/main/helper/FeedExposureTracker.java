/*
 * Reports which feed cards have come into view in a staggered-grid RecyclerView for one channel.
 * trackExposure works out the visible window and hands it to the reporter that matches the adapter
 * type. Each reporter collects the cards of the styles it knows, sends them to the statistics
 * tracker with a page tag and the channel id, and stores the window in visibleRange. The next call
 * uses that stored window to skip positions already counted, and reset clears it.
 */
package com.lorrofen.flow.main.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.data.model.common.CommonEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.adapter.HomeRecommendFeedAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemMainVideoRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.model.RecommendFeedModel;

import java.util.ArrayList;
import java.util.List;

public class FeedExposureTracker {

    private final RecChannelsResponse.Channel channel;
    private final CommonEntity<Integer, Integer> visibleRange;

    public FeedExposureTracker(RecChannelsResponse.Channel channel) {
        this.visibleRange = new CommonEntity<>();
        this.visibleRange.set(0, 0);
        this.channel = channel;
    }

    public void reset() {
        visibleRange.set(0, 0);
    }

    public void trackExposure(RecyclerView recyclerView, com.lorrofen.flow.statistics.FeedExposureTracker tracker, BaseRecycleAdapter adapter) {
        // Any failure, such as a layout manager that is not a StaggeredGridLayoutManager, is
        // caught and only printed, so nothing is reported for that call.
        try {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // The start is always 0, since mergeRange takes the minimum of {0, 1}. The end is the
            // larger of the last visible positions of the spans, so last positions {7, 9} give the
            // window 0..9. The int[2] is sized for a two-span grid.
            int[] viewRange = mergeRange(new int[]{0, 1}, layoutManager.findLastVisibleItemPositions(new int[2]));

            if (adapter instanceof FeedDetailListAdapter) {
                reportDetailExposure((FeedDetailListAdapter) adapter, tracker, viewRange[0], viewRange[1]);
            }
            if (adapter instanceof HomeRecommendFeedAdapter) {
                reportRecommendExposure((HomeRecommendFeedAdapter) adapter, tracker, viewRange[0], viewRange[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportDetailExposure(FeedDetailListAdapter adapter, com.lorrofen.flow.statistics.FeedExposureTracker tracker, int start, int end) {
        List<FeedDataModel> data = adapter.getData();
        if (CollectionUtils.isEmpty(data)) return;

        List<ItemFeedDataEntity> items = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            // The bounds check drops positions that are negative or past the end of the data, both
            // of which the layout can return; only FEED_STAGGER cards with feed data are
            // collected.
            if (i <= data.size() - 1 && i >= 0 && !isItemExposed(i)
                    && data.get(i).getFeedDataType() == FeedDataModel.FeedDataType.FEED_STAGGER) {
                ItemFeedStaggeredModel staggered = (ItemFeedStaggeredModel) data.get(i);
                if (staggered.getItemFeedData() != null) {
                    items.add(staggered.getItemFeedData());
                }
            }
        }
        if (ObjectUtils.isNotEmpty(items)) {
            tracker.addFeedExposuresWithVideo(items, FromPage.RECOMMEND_IN_PIC, channel.getId(), true);
        }
        // The stored window is replaced, not widened, even when nothing new was sent; an empty
        // data list returns before this line and keeps the old window.
        visibleRange.set(start, end);
    }

    private void reportRecommendExposure(HomeRecommendFeedAdapter adapter, com.lorrofen.flow.statistics.FeedExposureTracker tracker, int start, int end) {
        List<RecommendFeedModel> data = adapter.getData();
        if (CollectionUtils.isEmpty(data)) return;

        List<ItemFeedDataEntity> staggered = new ArrayList<>();
        List<ItemFeedDataEntity> mainVideo = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            if (i <= data.size() - 1 && i >= 0 && !isItemExposed(i)) {
                if (data.get(i).getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_STAGGERED) {
                    staggered.add(((ItemRecommendStaggeredModel) data.get(i)).getItemFeedData());
                }
                if (data.get(i).getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_MAIN_VIDEO_STAGGERED) {
                    mainVideo.add(((ItemMainVideoRecommendStaggeredModel) data.get(i)).getItemFeedData());
                }
            }
        }
        // Plain staggered cards and main-video cards are reported under different page tags, and
        // each batch is sent only when it is non-empty.
        if (ObjectUtils.isNotEmpty(staggered)) {
            tracker.addFeedExposures(staggered, FromPage.RECOMMEND_OUT, channel.getId());
        }
        if (ObjectUtils.isNotEmpty(mainVideo)) {
            tracker.addFeedExposures(mainVideo, FromPage.MAIN_TAB_DOUBLE_VIDEO, channel.getId());
        }
        visibleRange.set(start, end);
    }

    private boolean isItemExposed(int position) {
        // A position counts as already reported only while getValue() is non-zero and the position
        // lies inside the stored window; with a stored 0..9 and a new window 0..12, only 10..12
        // are sent.
        return visibleRange.getValue() != 0
                && visibleRange.getValue() != 0
                && visibleRange.getStartPosition() <= position
                && visibleRange.getEndPosition() >= position;
    }

    /**
     * Returns the smallest value of range1 and the largest value of range2; both arrays must hold
     * at least one element.
     */
    private int[] mergeRange(int[] range1, int[] range2) {
        int min = range1[0], max = range2[0];
        for (int i = 1; i < range1.length; i++) {
            if (min > range1[i]) min = range1[i];
        }
        for (int i = 1; i < range2.length; i++) {
            if (max < range2[i]) max = range2[i];
        }
        return new int[]{min, max};
    }
}
