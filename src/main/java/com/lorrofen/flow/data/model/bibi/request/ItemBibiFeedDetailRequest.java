/*
 * Detail request carrying a feed id and a comment id, both strings set by the constructor and read
 * through getters.
 */
package com.lorrofen.flow.data.model.bibi.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Getter;

/**
 * @desc 获取 bibi 方面详情请求数据
 */
@Getter
public class ItemBibiFeedDetailRequest extends CommonRequest {

    private String feedId;
    private String commentId;

    public ItemBibiFeedDetailRequest(String feedId, String commentId) {
        this.feedId = feedId;
        this.commentId = commentId;
    }
}
