/*
 * Id strings for single events and timed flows. FlowUBCParams extends this interface, so classes
 * that implement it can use the ids unqualified.
 */
package com.baidu.cloudcontroller.ubc;

public interface FlowUBCId {

    /**
     * Values are neither ordered nor grouped by number, and none repeats, so a new id may go
     * anywhere but must not reuse an existing string.
     */
    String UBC_ID_APP_LAUNCH = "691";
    String UBC_ID_PAGE_SHOW = "1501";
    String UBC_ID_LIKE = "1502";
    String UBC_ID_PROFILE = "1503";
    String UBC_ID_FOLLOW = "1504";
    String UBC_ID_FAVORITE = "1505";
    String UBC_ID_LIKE_LIST = "1506";
    String UBC_ID_LOGIN = "1508";
    String UBC_ID_VIDEO_COMPLETE = "1597";
    String UBC_ID_VIDEO_START = "1596";
    String UBC_ID_COMMENT = "1594";
    String UBC_ID_GOODS = "1745";
    String UBC_ID_SEARCH = "1754";
    String UBC_ID_DURATION = "1816";
    String UBC_ID_SHARE_DIALOG = "1673";
    String UBC_ID_CHANNEL_CLICK = "1863";
    String UBC_ID_LOADING_VIDEO = "1864";

    String UBC_ID_FEED_LIST_SHOW = "1487";   //首页信息流刷新行为
    String UBC_ID_FEED_LIST_SUB = "1489";  //feed流的列表页交互

    String UBC_CREATOR_CLICK = "1593";

    String UBC_STREAM_ID_APP_TIME = "18";
    String UBC_STREAM_ID_PAGE_TIME = "1507";

    String UBC_DETAIL_SAVE_VIDEO = "1633";
    String UBC_PUBLISH_SUCCESS = "1634";
    String UBC_SAME_CITY_CLICK = "1632";

}
