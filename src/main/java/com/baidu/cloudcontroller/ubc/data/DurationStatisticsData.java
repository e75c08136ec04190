package com.baidu.cloudcontroller.ubc.data;

/**
 * 一次Feed加载耗时统计所属的Feed信息
 */
public class DurationStatisticsData {

    private String userId;

    private String feedId;

    private String feedType;

    private String prepage;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getPrepage() {
        return prepage;
    }

    public void setPrepage(String prepage) {
        this.prepage = prepage;
    }
}
