/*
 * Models a feed response body as nested Lombok @Data holders: the top-level data object groups a
 * paged feed list, recommended users, a page promotion and recommended feeds. It reuses types from
 * RecommendFollowResponse and RecChannelFeedResponse rather than defining its own copies.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class FeedDataListResponse extends CommonResponse {
    /**
     * Stays null until set, so callers should check it before reading the nested lists or
     * promotions.
     */
    private FeedDataList data;

    @Data
    public static class FeedDataList {
        private HomeFollowFeedDataList feedList;
        /**
         * Plain ints here default to 0 when never set, so an absent value cannot be told apart
         * from zero.
         */
        private int isNullFollow;
        private String text;
        private int showStyle;
        private RecommendFollowResponse.Result recoUserResponse;
        private PagePromote followPagePromoteResponse;
        private HomeFollowGuideRecommend recoFeeds;
    }

    @Data
    public static class HomeFollowGuideRecommend {
        private boolean consumeClickFeed;
        private long page;
        private long recoTime;
        private List<RecChannelFeedResponse.FeedData> feeds;
    }
    @Data
    public static class HomeFollowFeedDataList {
        private List<ItemFeedDataEntity> list;
        private int mefollow;
        private int next;
        private int totalLikes;
    }

    @Data
    public static class PagePromote {
        private int type;
        /**
         * Only nested promotion holder; its list of users reuses RecommendFollowResponse's user
         * type.
         */
        private SubjectPromote drawingPhotoPromoteResponse;
    }
    @Data
    public static class SubjectPromote {
        private String title;
        private String content;
        private boolean showPoint;
        private List<RecommendFollowResponse.Result.NewestUser> disUsers;
        private String schema;
    }
}
