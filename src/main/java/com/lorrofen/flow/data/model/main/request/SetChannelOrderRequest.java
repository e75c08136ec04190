/*
 * Sends a list of channel ids to set their order. The constructor keeps the caller's list
 * reference without copying it or checking it for null.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

import lombok.Data;

/**
 * 设置频道顺序请求
 */
@Data
public class SetChannelOrderRequest extends CommonRequest {

    /**
     * 频道id的列表
     */
    private List<Integer> channels;

    public SetChannelOrderRequest(List<Integer> channels) {
        this.channels = channels;
    }
}
