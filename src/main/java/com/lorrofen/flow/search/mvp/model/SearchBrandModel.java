/*
 * Serves as the base for brand search entries; the BrandResultType set at construction has no
 * setter.
 */
package com.lorrofen.flow.search.mvp.model;

import java.io.Serializable;

public class SearchBrandModel implements Serializable {

    private BrandResultType brandResultType;

    public BrandResultType getBrandResultType() {
        return brandResultType;
    }

    /**
     * Package-private, so only classes in this package can call it or subclass this type.
     */
    SearchBrandModel(BrandResultType brandResultType) {
        this.brandResultType = brandResultType;
    }

    public enum BrandResultType {
        NORMAL, EMPTY, TITLE
    }
}
