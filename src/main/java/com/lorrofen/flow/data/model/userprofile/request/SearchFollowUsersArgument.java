/*
 * Holds a search string and paging values for a followed-users search. Unlike the request types
 * next to it, it does not extend CommonRequest, so it has none of those shared fields.
 */
package com.lorrofen.flow.data.model.userprofile.request;

public class SearchFollowUsersArgument {
    private String queryStr;
    private int pageSize;
    private int page;

    public String getQueryStr() {
        return queryStr;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    /**
     * Argument order is query, page size, then page; the last two are both ints, so swapping them
     * still compiles.
     */
    public SearchFollowUsersArgument(String queryStr, int pageSize, int page) {
        this.queryStr = queryStr;
        this.pageSize = pageSize;
        this.page = page;
    }
}
