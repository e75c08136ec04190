/*
 * Request holding a page number and a user id, both fixed at construction and exposed only through
 * getters.
 */
package com.lorrofen.flow.data.model.common;

/**
 * 请求请带有页表以及用户ID的基类
 */
public class CommonPageWithUserIdRequest extends CommonRequest {
    private int page;
    private long userId;

    public int getPage() {
        return page;
    }

    public long getUserId() {
        return userId;
    }

    public CommonPageWithUserIdRequest(int page, long userId) {
        this.page = page;
        this.userId = userId;
    }
}
