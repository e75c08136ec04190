/*
 * Request parameters for listing the participants of one tag leaderboard. Its two constructors
 * fill different field sets, so which getters are meaningful depends on how the object was built.
 */
package com.lorrofen.flow.data.model.rank.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 用于请求某一个标签排行榜里的参与者列表
 */

public class CurrentTagRankRequest extends CommonRequest {

    //当前用户id
    private long userId;
    //当前的标签词
    private String tag;
    //页数
    private int page;
    //频道类型
    private int channelId;
    //纬度
    private double lat;
    //经度
    private double lon;

    public long getUserId() {
        return userId;
    }

    public String getTag() {
        return tag;
    }

    public int getPage() {
        return page;
    }

    public int getChannelId() {
        return channelId;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    //标签id
    public int tagId;

    public int getTagId() {
        return tagId;
    }

    /**
     * Tag-by-name form: tagId is not set here and stays 0 unless the public field is assigned
     * afterwards.
     */
    public CurrentTagRankRequest(long userId, String tag, int page, int channelId, double lat, double lon) {
        this.userId = userId;
        this.tag = tag;
        this.page = page;
        this.channelId = channelId;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Tag-by-id form: userId, tag, channelId, lat and lon keep their defaults of 0, null, 0, 0.0
     * and 0.0, so callers should read only tagId and page.
     */
    public CurrentTagRankRequest(int tagId, int page) {
        this.tagId = tagId;
        this.page = page;
    }
}
