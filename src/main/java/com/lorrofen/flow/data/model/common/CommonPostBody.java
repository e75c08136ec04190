/*
 * Generic envelope pairing any request payload with a client section.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.ClientRequest;

import lombok.Data;

/**
 * 客户端请求和服务器流返回的请求包装
 */
@Data
public class CommonPostBody<T> {
    private ClientRequest client;
    private T request;

    public CommonPostBody(T request) {
        this.request = request;
        // Client starts as a new ClientRequest, so it is non-null right after construction.
        client = new ClientRequest();
    }
}
