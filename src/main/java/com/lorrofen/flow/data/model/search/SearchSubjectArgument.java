/*
 * Read-only search query of key and page size, with no page number; the values are stored
 * unchecked.
 */
package com.lorrofen.flow.data.model.search;

import lombok.Getter;

@Getter
public class SearchSubjectArgument {

    private String searchKey;
    private int pageSize;

    public SearchSubjectArgument(String searchKey, int pageSize) {
        this.searchKey = searchKey;
        this.pageSize = pageSize;
    }
}
