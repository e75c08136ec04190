package com.lorrofen.flow.data.model.search.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * <p>
 * Description	: 搜索品牌请求类
 * </p>
 */
public class SearchBrandRequest extends CommonRequest {
    /**
     * 当前页码
     */
    private int pageNo;

    /**
     * 查询字符串
     */
    private String query;

    /**
     * 构造函数
     *
     * @param pageNo 当前页码
     * @param query  查询字符串
     */
    public SearchBrandRequest(int pageNo, String query) {
        // Page number and query are kept as passed; neither is checked, so a null query or a
        // negative page is accepted.
        this.pageNo = pageNo;
        this.query = query;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getQuery() {
        return query;
    }
}
