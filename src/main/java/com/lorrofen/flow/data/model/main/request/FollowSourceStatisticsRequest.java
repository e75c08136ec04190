/*
 * Request body that carries a list of followed user ids with an event type and a source type.
 * Order position, parent type and log info are optional and are set after construction through
 * Lombok setters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

import lombok.Data;

@Data
public class FollowSourceStatisticsRequest extends CommonRequest{

    private final List<Long> followUserIds;
    private final int eventType;
    private final int srcType;
    private int orderPosition;
    private int parentType;
    private String recoLogInfo;

    public FollowSourceStatisticsRequest(List<Long> followUserIds, int eventType, int srcType) {
        this.followUserIds = followUserIds;
        this.eventType = eventType;
        this.srcType = srcType;
    }


    @Data
    public static class FollowSourceBean {
        private long userId;
        private String recoLogInfo;

    }
}
