/*
 * Page name strings for log records. The logged value is the string, not the constant's name, so
 * constants that share a string can't be told apart afterwards.
 */
package com.baidu.cloudcontroller.ubc;

public interface FlowUBCPage {

    // 视频tab
    String UBC_PAGE_SINGLE_TAB = "video_full";
    String UBC_PAGE_DOUBLE_TAB = "video_double";
    String UBC_PAGE_FEED_DETAIL = "detail";  //视频详情页

    // 我的模块
    String UBC_PAGE_MINE = "my";

    // 个人页
    String UBC_PAGE_MY = "my";

    String UBC_PAGE_MY_VISITORS = "myvisit";

    String UBC_PAGE_FRIEND = "friend";

    // 关注tab
    String UBC_PAGE_FOLLOW = "mark";

    String UBC_PAGE_LIKE = "like";

    String UBC_PAGE_PUBLISHER = "publisher";

    String UBC_PAGE_CAMPUS = "campus";

    String UBC_PAGE_RECOMMOND = "reco";

    String UBC_PAGE_LOGIN = "login";

    String UBC_PAGE_SEARCH = "search";

    String UBC_PAGE_SHARE = "share";

    String UBC_PAGE_PAGE_END = "page_end";

    String UBC_PAGE_NEW_LOGIN = "new_login";

    /**
     * "city_detail" and "reco_detail" are also the strings of FlowUBCValue's UBC_VALUE_CITY_DETAIL
     * and UBC_VALUE_RECO_DETAIL. FlowUBCParams inherits both sets, and the names differ, so they
     * don't clash, but the logged text is the same.
     */
    String UBC_PAGE_city_DETAIL = "city_detail";

    String UBC_PAGE_RECO_DETAIL = "reco_detail";

    String UBC_PAGE_PLACE_DETAIL_THREE = "place_detail_three";  //地点详情页

    String UBC_PAGE_LABEL_DETAIL_BISERIAL = "label_detail_biserial";  //标签点击进入详情页

    String UBC_PAGE_OTHERS_PROFILE_THREE = "others_profile_three";   //他人主页

    String UBC_PAGE_TCITY_STUDENTS_BISERIAL = "city_students_biserial";    //同城高校生

    String UBC_PAGE_CITY_CAMPUS = "city_campus";    //认证校内号

    String UBC_PAGE_TOPIC_DETAIL = "topic_detail"; //话题详情页面

    String UBC_PAGE_PAL = "pal"; //搭子点击事件

    String UBC_PAGE_TOPIC_DETAIL_BISERIAL = "topic_detail_biserial"; //话题详情页双页面

    String UBC_PAGE_EXPORT = "expert"; //作品集编辑页

    String UBC_PAGE_CITY = "city"; //同城

    String UBC_PAGE_CITY_BISERIAL = "city_biserial"; //同城-双页面

}
