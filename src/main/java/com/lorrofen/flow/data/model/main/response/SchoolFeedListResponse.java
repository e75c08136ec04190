/*
 * Gson-mapped payload for a feed list response: the inherited CommonResponse fields sit beside a
 * data object holding the feed items, paging timestamps, a flag for new nearby feeds and an
 * optional block of recommended users. Lombok @Data generates the accessors, and @SerializedName
 * maps JSON keys whose names differ from the field names.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Main - 动态 model
 */
@Data
public class SchoolFeedListResponse extends CommonResponse {
    /**
     * Holds the whole payload; Gson leaves it null when the JSON has no data key, so callers check
     * it before reading feeds.
     */
    private RecommendFeedData data;

    @Data
    public class RecommendFeedData {
        /**
         * 数据列表
         */
        private List<ItemFeedDataEntity> feeds;

        /**
         * 当前动态类型
         */
        @SerializedName("displayNearStudentFeedsType")
        private int feedType;

        /**
         * 刷新时间戳
         */
        private long nextTimestamp;

        /**
         * 前一次刷新的时间戳
         */
        @SerializedName("preRefreshTime")
        private long prevRefreshTime;

        /**
         * 附近的同学是否有新动态
         */
        private boolean nearSchoolHasNewFeed;

        /**
         * 相识的人推荐
         */
        private RecoStudent recoUsers;

        /*
        * 是否显示创建时间
        * */
        private boolean showCreateTime;



    }

    /**
     * Filled from the recoUsers key of the feed data, with its JSON list key read into
     * nearStudents.
     */
    @Data
    public class RecoStudent {
        /**
         * 本期推荐的标题
         */
        private String title;

        /**
         * 结果对象列表
         */
        @SerializedName("list")
        private List<OnLineListBean> nearStudents;

        private int type;

    }



}
