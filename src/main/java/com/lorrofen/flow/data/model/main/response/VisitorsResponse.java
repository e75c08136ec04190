/*
 * Holds a visit-history reply: a list of visitor records plus one nextTimestamp, each record
 * pairing a last visit time with a user bean reused from the follow-recommendation response.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

/**
 * @Description:访问历史的响应bean对象
 */
@Data
public class VisitorsResponse extends CommonResponse {

    private VisitorData data;

    @Data
    public static class VisitorData {
        private long nextTimestamp;
        private List<VisitorInfo> userVisitRecordList;
    }

    @Data
    public static class VisitorInfo {
        //最近一次浏览的时间
        private long lastVisitTime;
        //访问人的信息
        private RecommendFollowResponse.Result.ListBean recoUserBean;
    }

}
