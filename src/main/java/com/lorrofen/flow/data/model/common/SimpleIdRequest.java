/*
 * Request carrying one id, which is fixed at construction and read only through getId because
 * there is no setter.
 */
package com.lorrofen.flow.data.model.common;

/**
 * 简单的id请求
 */
public class SimpleIdRequest extends CommonRequest {
    public String getId() {
        return id;
    }

    private String id;

    /**
     * @param id 请求的id
     */
    public SimpleIdRequest(String id) {
        this.id = id;
    }
}
