package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.ClientRequest;

import lombok.Data;

/**
 * 客户端请求和服务器流返回的请求包装
 */
@Data
public class CommonPostBody {
    private ClientRequest client;
    private Object request;

    /**
     * Every body gets a fresh ClientRequest, so callers only supply the request object.
     */
    public CommonPostBody(Object request) {
        this.request = request;
        client = new ClientRequest();
    }
}
