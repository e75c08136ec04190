/*
 * Like request carrying the target id, set once by the constructor with only a getter.
 */
package com.lorrofen.flow.data.model.bibi.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Getter;

/**
 * @desc 点赞请求数据
 */
@Getter
public class BibiClickLikeRequest extends CommonRequest {
    private String id;

    public BibiClickLikeRequest(String id) {
        this.id = id;
    }
}
