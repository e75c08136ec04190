/*
 * Bridges a raw rx Action3 callback to the static SearchBrandAdapter.handleBrandDelete by holding
 * one adapter and forwarding each call to it with the three Object arguments cast to their real
 * types.
 */
package com.lorrofen.flow.search.adapter;

import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.search.mvp.model.SearchBrandNormalModel;

/**
 * Adapts the three-argument callback to SearchBrandAdapter.handleBrandDelete, casting each
 * argument to its real type.
 */
final class SearchBrandDeleteAction implements rx.functions.Action3 {
    private final SearchBrandAdapter adapter;

    /**
     * Private, so instances come only from create.
     */
    private SearchBrandDeleteAction(SearchBrandAdapter adapter) {
        this.adapter = adapter;
    }

    public static rx.functions.Action3 create(SearchBrandAdapter adapter) {
        return new SearchBrandDeleteAction(adapter);
    }

    @Override
    public void call(Object previousPosition, Object data, Object from) {
        // An argument of any other type fails here with ClassCastException before the handler
        // runs.
        SearchBrandAdapter.handleBrandDelete(adapter, (Integer) previousPosition, (ItemBrandInfoData) data,
                (SearchBrandNormalModel.From) from);
    }
}
