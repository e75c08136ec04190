/*
 * Serializable base for feed rows that tags each row with a FeedDataType, fixed in the constructor
 * and with no setter. Subclasses add their row's payload and pass the tag to super, usually as a
 * constant. A list of mixed models can then be told apart by getFeedDataType.
 */
package com.lorrofen.flow.main.mvp.model;

import java.io.Serializable;

public class FeedDataModel implements Serializable {

    private FeedDataType feedDataType;

    public FeedDataType getFeedDataType() {
        return feedDataType;
    }

    public FeedDataModel(FeedDataType feedDataType) {
        this.feedDataType = feedDataType;
    }


    /**
     * ItemCityNearOnlineModel uses CITY_NEW_NEAR_ONLINE rather than CITY_FEED_NEAR_ONLINE, and
     * ItemCityNearStudentModel switches between the two near-student tags.
     */
    public enum  FeedDataType {
        EMPTY_FEED,
        RECOMMEND_FOLLOW_HEADER,
        CONTACT_HEADER,
        LIVE_HEADER,
        FEED_HEADER,
        FEED_CITY_HEADER,
        FEED_VIDEO_CONTENT,
        FEED_INTERACTION_VIDEO_CONTENT,
        FEED_CONTENT,
        FEED_DOUBLE_CONTENT,
        FEED_FOOTER,
        FEED_OUT_SIDE_COMMENT_FOOTER,
        FEED_TIP_DIVIDER,
        SEND_FEED_STATUS,
        CITY_FEED_BANNER,
        CITY_FILTER,
        CITY_FEED_NEAR_STUDENT,
        CITY_FEED_NEAR_STUDENT_FULL,//占满全屏的列表
        CITY_FEED_NEAR_ONLINE,
        CITY_NEW_NEAR_ONLINE,
        CITY_FIND_FRIENDS,
        FEED_DIVIDER,
        FEED_TIMESTAMP,//时间节点
        EMPTY_FOLLOW_CARD,
        EMPTY_FOLLOW_GUIDE,
        SCHOOL_FEED_TIP,//校园Feed顶部提示
        FEED_SUBJECT_TITLE,
        FEED_PROMOTE_HEADER,
        FEED_STAGGER,
        FEED_RELATION_LINE,//relation_line关联线
        FEED_SUBJECT_BANNER,//话题顶部banner位
        FEED_GUIDE_RECOMMEND,//引导列表
        FEED_LONG_VIDEO,// 长视频插入
        STYLE_SINGLE_FEED,//一列Feed样式
        STYLE_DOUBLE_FEED,//两列Feed样式
        STYLE_TRIPLE_FEED,//三列Feed样式
        STYLE_SIMPLE_TEXT,// 简单文字
    }
}
