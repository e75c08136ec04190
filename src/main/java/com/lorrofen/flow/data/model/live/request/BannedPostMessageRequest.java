/*
 * Request whose operator, room id and target are stored once by the constructor and then only
 * read, since the class declares no setters.
 */
package com.lorrofen.flow.data.model.live.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 禁言请求参数
 */
public class BannedPostMessageRequest extends CommonRequest {
    /**
     * 操作者nickId
     */
    private String operator;
    /**
     * 操作房间id
     */
    private long roomId;
    /**
     * 被操作者nickId
     */
    private String target;


    public String getOperator() {
        return operator;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Parameter order is operator, roomId, target; both strings share a type, so swapping operator
     * and target still compiles.
     */
    public BannedPostMessageRequest(String operator, long roomId, String target) {
        this.operator = operator;
        this.roomId = roomId;
        this.target = target;
    }
}
