/*
 * Production search entry with no data, tagged EMPTY.
 */
package com.lorrofen.flow.search.mvp.model;

public class SearchProductionEmptyModel extends SearchProductionModel {

    public SearchProductionEmptyModel() {
        super(ProductionResultType.EMPTY);
    }
}
