/*
 * Serves as the base for production search entries.
 */
package com.lorrofen.flow.search.mvp.model;

import java.io.Serializable;

public class  SearchProductionModel implements Serializable {

    /**
     * Public and not final, so any holder can reassign the type after construction.
     */
    public ProductionResultType mProductionResultType;

    public SearchProductionModel(ProductionResultType resultType) {
        mProductionResultType = resultType;
    }

    public enum ProductionResultType{
        NORMAL, EMPTY, TITLE
    }
}
