/*
 * Search request with a page number and query text, both set only by the constructor and read
 * through getters, on top of CommonRequest.
 */
package com.lorrofen.flow.data.model.search;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class SearchBrandRequest extends CommonRequest {
    private int pageNo;
    private String query;

    public int getPageNo() {
        return pageNo;
    }

    public String getQuery() {
        return query;
    }

    public SearchBrandRequest(int pageNo, String query) {
        this.pageNo = pageNo;
        this.query = query;
    }

}
