/*
 * Source labels for log records. UBC_SOURCE_OTHER holds "other", the same string as FlowUBCValue's
 * UBC_VALUE_OTHER and UBC_VALUE_OTHER_SHARE, so the text alone doesn't show which constant
 * produced it.
 */
package com.baidu.cloudcontroller.ubc;

public interface FlowUBCSource {

    String UBC_OFFICIAL_MESSAGE = "official_message";
    String UBC_OFFICIAL_LINK = "official_link";
    String UBC_OFFICIAL_PUSH = "official_push";
    String UBC_TOPIC_LIST = "topic_list"; //话题列表
    String UBC_FEED_TOPIC = "feed_topic"; //信息流话题
    String UBC_CREATOR_TOPIC = "creator_topic"; //创作者中心话题
    String UBC_RECOMMEND_TOPIC = "recommend_topic"; //推荐话题

    String UBC_SOURCE_PUSH = "push";

    String UBC_SOURCE_ACTIVE = "active";

    String UBC_SOURCE_THIRD = "third";

    String UBC_SOURCE_OTHER = "other";

}
