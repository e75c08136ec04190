/*
 * Music-free brand search entry with no data, always tagged EMPTY.
 */
package com.lorrofen.flow.search.mvp.model;

public class SearchBrandEmptyModel extends SearchBrandModel {

    public SearchBrandEmptyModel() {
        super(BrandResultType.EMPTY);
    }
}
