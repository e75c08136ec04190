/*
 * Click handler that captures a brand title presenter and its model; when called, it passes both,
 * plus the click value cast to Void, to the static SearchBrandTitlePresenter.handleDeleteAllClick.
 */
package com.lorrofen.flow.search.adapter;

import com.lorrofen.flow.search.mvp.model.SearchBrandTitleModel;

import rx.functions.Action1;

final class SearchBrandTitleAction implements Action1 {
    private final SearchBrandTitlePresenter adapter;
    private final SearchBrandTitleModel model;

    private SearchBrandTitleAction(SearchBrandTitlePresenter adapter, SearchBrandTitleModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public static Action1 create(SearchBrandTitlePresenter adapter, SearchBrandTitleModel model) {
        return new SearchBrandTitleAction(adapter, model);
    }

    @Override
    public void call(Object resultObservable) {
        // Void has no instances, so this cast succeeds only when the delivered value is null.
        SearchBrandTitlePresenter.handleDeleteAllClick(adapter, model, (Void) resultObservable);
    }
}
