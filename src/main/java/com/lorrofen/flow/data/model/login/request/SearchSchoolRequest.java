/*
 * School search request carrying a keyword and a page number.
 */
package com.lorrofen.flow.data.model.login.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class SearchSchoolRequest extends CommonRequest {

    private String keyword;
    private int page;

    public String getKeyword() {
        return keyword;
    }

    public int getPage() {
        return page;
    }

    /**
     * Neither value is checked: an empty keyword, or a page of 0 or less, is stored as given.
     */
    public SearchSchoolRequest(String keyword, int page) {
        this.keyword = keyword;
        this.page = page;
    }
}
