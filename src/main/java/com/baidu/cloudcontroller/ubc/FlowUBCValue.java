/*
 * Value strings for log records. Several constants share a string, so the logged text alone can't
 * show which constant was used: "other", "done", "onekey" and "weixin" each appear twice. Some
 * values also equal page names in FlowUBCPage: "mark", "like" and "login".
 */
package com.baidu.cloudcontroller.ubc;

public interface FlowUBCValue {

    String UBC_VALUE_THEN_COMMENT ="then_comment";

    String UBC_VALUE_OTHER_COMMENT ="other_comment";

    /**
     * Same string as UBC_VALUE_OTHER_SHARE below and FlowUBCSource.UBC_SOURCE_OTHER.
     */
    String UBC_VALUE_OTHER ="other";

    String UBC_VALUE_VIDEO = "video";

    String UBC_VALUE_PIC = "pic";

    String UBC_VALUE_ALBUM = "album";

    String UBC_VALUE_COMMENT = "comment";

    String UBC_VALUE_LINK = "link";

    String UBC_VALUE_LIKE = "like";

    String UBC_VALUE_FRIENDS = "friend";

    String UBC_VALUE_MOMENTS = "moments";

    String UBC_VALUE_WEIBO = "weibo";

    /**
     * Same string as UBC_VALUE_LOGIN_WEIXIN.
     */
    String UBC_VALUE_WEIXIN = "weixin";

    String UBC_VALUE_QQ = "qq";

    String UBC_VALUE_QQZONE = "qqzone";

    String UBC_VALUE_MY_SHARE = "my";

    String UBC_VALUE_OTHER_SHARE = "other";

    String UBC_VALUE_FAVORITE = "favorite";

    String UBC_VALUE_PROFILE = "profile";

    /**
     * Same string as UBC_VALUE_DONE and FlowUBCType.UBC_TYPE_DONE.
     */
    String UBC_VALUE_PROFILE_DONE = "done";

    String UBC_VALUE_PROFILE_SEX = "sex";

    String UBC_VALUE_PROFILE_SCHOOL = "school";

    String UBC_VALUE_PROFILE_NAME = "name";

    String UBC_VALUE_CAMPUS_ENTER = "campus_enter";

    String UBC_VALUE_FOLLOW = "follow";

    String UBC_VALUE_CREATE_CENTER = "create";

    /**
     * Equals FlowUBCPage.UBC_PAGE_FOLLOW.
     */
    String UBC_VALUE_FOLLOW_SHARE = "mark";

    String UBC_VALUE_LOGIN = "login";

    /**
     * Same string as UBC_VALUE_DIALOG_ONEKEY.
     */
    String UBC_VALUE_LOGIN_CLICK_ONEKEY = "onekey";

    String UBC_VALUE_LOGIN_WEIXIN = "weixin";

    String UBC_VALUE_LOGIN_REGISTER = "register";

    String UBC_VALUE_LOGIN_HELP = "help";

    String UBC_VALUE_LOGIN_FORGET = "forget";

    String UBC_VALUE_LOGIN_MOBILE = "mobile";

    String UBC_VALUE_LOGIN_PASSWORD = "password";

    String UBC_VALUE_LOGIN_NEXT = "next";

    String UBC_VALUE_LOGIN_CODE = "code";

    String UBC_VALUE_LOGIN_NUMBER = "number";

    String UBC_VALUE_LOGIN_POLICY = "private";

    String UBC_VALUE_JINGDONG = "jd";

    String UBC_VALUE_TAOBAO = "taobao";

    String UBC_VALUE_PROFILE_MORE = "profile_more";

    String UBC_VALUE_DONE = "done";

    String UBC_VALUE_FIRST_CANCEL = "cancel";

    String UBC_VALUE_FIRST_CONFIRM = "confirm";

    String UBC_VALUE_LOGIN_RULES = "clause";

    String UBC_VALUE_BOTTOM_COMMENT = "bottom_comment";

    String UBC_VALUE_DIALOG_MOBILE = "reg_mobile";

    String UBC_VALUE_DIALOG_ONEKEY = "onekey";

    String UBC_VALUE_DILOAG_CANCEL = "reg_cancel";

    String UBC_VALUE_SAVE = "save";

    String UBC_VALUE_REPORT = "report";

    String UBC_VALUE_LOCAL = "local";

    String UBC_VALUE_NICKNAME = "nickname";

    String UBC_VALUE_GENDER = "gender";

    /**
     * Its prefix differs from the other value constants, so a search for UBC_VALUE_ won't find it.
     */
    String UCC_AVATAR_PROFILE_NAME = "profile_name";

    /**
     * Kept as strings so they can go straight into FlowUBCExt.is_indraft, which is a String field.
     */
    String UBC_VALUE_INDRAFT_OUT = "0";   //是否来自草稿箱：0-站外
    String UBC_VALUE_INDRAFT_INNER = "1";   //是否来自草稿箱：1-站内来自草稿箱

    String UBC_VALUE_COLLECT_SHARE = "collect";

    String UBC_VALUE_FOLLOW_DETAIL = "follow_detail";

    String UBC_VALUE_TOPIC_SHARE = "topic";

    String UBC_VALUE_RECO_DETAIL = "reco_detail";

    String UBC_VALUE_CITY_DETAIL = "city_detail";

    /**
     * The only other constant here without the UBC_VALUE_ prefix.
     */
    String UBC_FIND_FRIEND_CARD = "card";

    String UBC_VALUE_LOCATION_SHARE = "location";

    String UBC_VALUE_LABEL_SHARE = "label";

}
