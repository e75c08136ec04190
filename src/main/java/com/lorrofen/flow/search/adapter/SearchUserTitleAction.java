/*
 * Click handler for the history title's delete-all button; it ignores the value the click delivers
 * and has the presenter's adapter clear the search history.
 */
package com.lorrofen.flow.search.adapter;

import rx.functions.Action1;

final class SearchUserTitleAction implements Action1 {
    private final SearchUserTitlePresenter adapter;

    private SearchUserTitleAction(SearchUserTitlePresenter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(SearchUserTitlePresenter adapter) {
        return new SearchUserTitleAction(adapter);
    }

    @Override
    public void call(Object resultObservable) {
        adapter.adapter.clearNearlySearchHistory();
    }
}
