/*
 * Base for code that adds special rows to the home recommend list: a hot long video row, a
 * combined rank-and-topic row, or a placeholder when neither rank nor topics exist. Each add
 * method edits the list it is given and notifies the adapter. hasStyle checks what the adapter
 * already holds, so setAdapter must be called before any add method.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.main.adapter.HomeRecommendFeedAdapter;
import com.lorrofen.flow.main.mvp.model.ItemRecHotLongVideoModel;
import com.lorrofen.flow.main.mvp.model.ItemRecRankAndTopicModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendPlaceholderModel;
import com.lorrofen.flow.main.mvp.model.RecommendFeedModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;

import java.util.Iterator;
import java.util.List;

public abstract class RecommendFeedInserter {

    protected HomeRecommendFeedAdapter adapter;
    /**
     * Not assigned in this class; it is only passed on to newly created hot long video models.
     */
    protected FeedExposureTracker exposureHelper;

    public void setAdapter(HomeRecommendFeedAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Does nothing without long videos. If the adapter already shows a hot long video row, that
     * row gets the new data and only its position is redrawn. Otherwise a new row is appended at
     * the end and the whole list is redrawn.
     */
    void addLongVideoHot(List<RecommendFeedModel> recommendFeedModelList, RecChannelsResponse.Channel channelResponse, RecChannelFeedResponse.RecommendLongVideoHotData recommendLongVideoHotData) {
        if (recommendLongVideoHotData == null || CollectionUtils.isEmpty(recommendLongVideoHotData.getLongVideos())) {
            return;
        }
        if (hasStyle(RecommendFeedModel.RecommendStyleType.ITEM_HOT_LONG_VIDEO)) {
            int longVideoHotIndex = indexOfLongVideoHot(recommendFeedModelList);
            ItemRecHotLongVideoModel itemRecHotLongVideoModel = (ItemRecHotLongVideoModel) recommendFeedModelList.get(longVideoHotIndex);
            itemRecHotLongVideoModel.setLongVideoHotData(recommendLongVideoHotData);
            adapter.notifyItemChanged(longVideoHotIndex);
        } else {
            ItemRecHotLongVideoModel itemRecHotLongVideoModel = new ItemRecHotLongVideoModel(channelResponse, recommendLongVideoHotData);
            itemRecHotLongVideoModel.setFeedExposureStatisticsHelper(exposureHelper);
            recommendFeedModelList.add(itemRecHotLongVideoModel);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first hot long video position, or 0 when there is none.
     */
    private int indexOfLongVideoHot(List<RecommendFeedModel> recommendFeedModelList) {
        for (int i = 0; i < recommendFeedModelList.size(); i++) {
            if (recommendFeedModelList.get(i).getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_HOT_LONG_VIDEO) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Skips when the adapter already shows a rank-and-topic row or either input is null. When
     * there is no rank data and no topics, the placeholder path runs; otherwise a combined row is
     * appended.
     */
    void addRankAndTopic(List<RecommendFeedModel> recommendFeedModelList, RecChannelsResponse.Channel recommendChannelResponse,
                         RecChannelFeedResponse.RecChannelFeedData recChannelFeedData) {
        if (hasStyle(RecommendFeedModel.RecommendStyleType.ITEM_RANK_AND_TOPIC) || recommendChannelResponse == null || recChannelFeedData == null) {
            return;
        }

        //添加星级排行和话题样式之前，把之前的星级排行和话题样式删除
        removeStarRankAndTopic(recommendFeedModelList);

        RecChannelFeedResponse.StarRankTop3Data likeRankTopResponse = recChannelFeedData.getFeedLikeRankTopResponse();
        RecChannelFeedResponse.RecommendTopicData recommendTopicData = recChannelFeedData.getRecommendTopicData();

        // Topic data counts as missing when it is null or its topic list is empty; rank data
        // counts as missing only when null.
        if (likeRankTopResponse == null && (recommendTopicData == null || CollectionUtils.isEmpty(recommendTopicData.getRecoTopics()))) {
            addPlaceholder(recommendFeedModelList, recChannelFeedData);
        } else {
            recommendFeedModelList.add(new ItemRecRankAndTopicModel(recommendChannelResponse, recChannelFeedData));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes every star rank and topic style row through the iterator so the list can shrink
     * during the loop, and redraws even when nothing was removed.
     */
    private void removeStarRankAndTopic(List<RecommendFeedModel> recommendFeedModelList) {
        Iterator<RecommendFeedModel> iterator = recommendFeedModelList.iterator();
        while (iterator.hasNext()) {
            RecommendFeedModel recommendFeedModel = iterator.next();
            if (recommendFeedModel.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_STAR_RANK
                    || recommendFeedModel.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.ITEM_TOPIC_STYLE) {
                iterator.remove();
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Reads adapter.getData(), not a passed list, and returns true on the first item of the given
     * style.
     */
    boolean hasStyle(RecommendFeedModel.RecommendStyleType styleType) {
        List<RecommendFeedModel> recommendFeedModels = adapter.getData();
        if (!CollectionUtils.isEmpty(recommendFeedModels)) {
            for (RecommendFeedModel recommendFeedModel : recommendFeedModels) {
                if (recommendFeedModel.getRecommendStyleType() == styleType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds a placeholder only when long video top data exists, by checking the item right after
     * the hot long video row. For [feed, hot, placeholder] the index is 1 and item 2 is a
     * placeholder, so none is added; otherwise one is appended to the end. Without a hot row the
     * index is 0 and item 1 is checked.
     */
    private void addPlaceholder(List<RecommendFeedModel> recommendFeedModelList, RecChannelFeedResponse.RecChannelFeedData recChannelFeedData) {
        if (recChannelFeedData.getLongVideoFeedTopResponse() != null) {
            int theIndex = indexOfLongVideoHot(recommendFeedModelList);
            boolean hasPlaceholder = false;
            // a placeholder right after the hot long video item means one was already added
            if (theIndex + 1 < recommendFeedModelList.size()) {
                RecommendFeedModel hotLongVideoModel = recommendFeedModelList.get(theIndex + 1);
                if (hotLongVideoModel instanceof ItemRecommendPlaceholderModel) {
                    hasPlaceholder = true;
                }
            }
            if (!hasPlaceholder) {
                recommendFeedModelList.add(new ItemRecommendPlaceholderModel());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
