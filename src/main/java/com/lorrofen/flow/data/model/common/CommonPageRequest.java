/*
 * Request holding only a page number, fixed at construction since there is no setter.
 */
package com.lorrofen.flow.data.model.common;

/**
 * 单纯包含一个页表的请求
 */
public class CommonPageRequest extends CommonRequest {
    private int page;

    public int getPage() {
        return page;
    }

    public CommonPageRequest(int page) {
        this.page = page;
    }
}
