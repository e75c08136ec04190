/*
 * Feed page identifiers whose int form is the constant's ordinal, so get(0) gives RECOMMEND and
 * get(2) gives CITY.
 */
package com.lorrofen.flow.data.model.type;

public enum FeedPageType {

    RECOMMEND,
    FOLLOW,
    CITY,
    MESSAGE,
    VIDEO,
    SCHOOL,
    SUBJECT,
    HOT_VIDEO,
    VIDEO_LATER,
    /**
     * 学校Y通道
     */
    SCHOOL_BIBI,
    /**
     * 选择页
     */
    PICTURE_WALL,
    VIDEO_WALL,
    BRAND_DETAIL,
    FAVORITES_DETAIL,
    SUBJECT_DETAIL,
    LOCATION_DETAIL,
    /*
     *首页单列视频
     */
    MAIN_SINGLE_VIDEO,
    /**
     * 首页分享视频双列
     */
    MAIN_DOUBLE_VIDEO,

    CITY_SINGLE;
    /**
     * Matching uses ordinal(), so inserting or reordering constants changes which page a stored
     * int resolves to, and out-of-range ints return FOLLOW.
     */
    public static FeedPageType get(int ordinal) {
        for (FeedPageType feedPageType : FeedPageType.values()) {
            if (feedPageType.ordinal() == ordinal) {
                return feedPageType;
            }
        }
        return FOLLOW;
    }
}
