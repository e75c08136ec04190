/*
 * Models the recommended-channel feed response, built on CommonResponse with its payload held in a
 * nested data object. Lombok generates the accessors, equals, hashCode and toString for each
 * class. The payload combines a star-rank top section, recommended topics, rows of feed items and
 * a long-video section, with item entries shared with the common and rank models.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.rank.response.ItemStarRankDetailEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class RecChannelFeedResponse extends CommonResponse{
    private RecChannelFeedData data;
    @Data
    public static class RecChannelFeedData{
        private long recoTimestamp;
        private StarRankTop3Data feedLikeRankTopResponse;
        private RecommendTopicData recommendTopicData;
        private int reqChannelId;
        /**
         * Each row carries its own row type and feed list, so one response can hold rows of
         * different kinds.
         */
        private List<FeedData> rows;
        private RecommendLongVideoHotData longVideoFeedTopResponse;
    }

    @Data
    public static class RecommendTopicData{
        private List<RecoTopic> recoTopics;
    }

    @Data
    public static class RecommendLongVideoHotData{
        private List<ItemFeedDataEntity> longVideos;
    }

    @Data
    public static class FeedData{
        private boolean hasVodFeed;
        private int rowType;
        private List<ItemFeedDataEntity> feeds;
    }

    @Data
    public static class RecoTopic{
        private String flowSchema;
        private String topicName;
        private String icon;
        private int feedsCount;

        // The movement view is shown only when the topic has an icon.
        public boolean shouldShowMovement() {
            return ObjectUtils.isNotEmpty(icon);
        }
    }

    @Data
    public static class StarRankTop3Data {
        private String updateMsgStr;
        private String topRankMsgStr;
        private String tag;
        private List<ItemStarRankDetailEntity> feedLikeRanks;
    }
}
