/*
 * Request for the latest ranking tag list. Both constructors set userId and gpsProvince, and only
 * the longer one also fills top3RankTag and channelId.
 */
package com.lorrofen.flow.data.model.rank.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 获取最新打榜标签列表的请求
 */
public class RankTagRequest extends CommonRequest {

    //当前排名前3的标签词
    private String top3RankTag;
    //当前用户id
    private long userId;
    //当前用户的省份信息
    private String gpsProvince;

    //频道类型
    private int channelId;

    public String getTop3RankTag() {
        return top3RankTag;
    }

    public long getUserId() {
        return userId;
    }

    public String getGpsProvince() {
        return gpsProvince;
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Full form sets all four fields; the top three tags arrive as one String rather than a list.
     */
    public RankTagRequest(String top3RankTag, long userId, String gpsProvince, int channelId) {
        this.top3RankTag = top3RankTag;
        this.userId = userId;
        this.gpsProvince = gpsProvince;
        this.channelId = channelId;
    }

    /**
     * Short form leaves top3RankTag null and channelId 0, and the getters return those defaults.
     */
    public RankTagRequest(long userId, String gpsProvince) {
        this.userId = userId;
        this.gpsProvince = gpsProvince;
    }
}
