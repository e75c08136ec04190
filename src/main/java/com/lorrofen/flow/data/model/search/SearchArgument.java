/*
 * Read-only search query of key, page size and page number; the constructor stores the values
 * unchecked and only getters exist.
 */
package com.lorrofen.flow.data.model.search;

import lombok.Getter;

@Getter
public class SearchArgument {

    private String searchKey;
    private int pageSize;
    private int pageNo;

    public SearchArgument(String searchKey, int pageSize, int pageNo) {
        this.searchKey = searchKey;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
