/*
 * Delivers a list of location search results to the fragment, paired with the query string
 * captured when the callback was created.
 */
package com.lorrofen.flow.search.fragemnt;

import java.util.List;
import rx.functions.Action1;

final class SearchLocationQueryCallback implements Action1 {
    private final SearchLocationMainFragment fragment;
    private final String query;

    private SearchLocationQueryCallback(SearchLocationMainFragment searchLocationMainFragment, String query) {
        this.fragment = searchLocationMainFragment;
        this.query = query;
    }

    public static Action1 create(SearchLocationMainFragment fragment, String query) {
        return new SearchLocationQueryCallback(fragment, query);
    }

    @Override
    public void call(Object results) {
        // The raw Action1 argument is cast to List, so a value of any other type throws
        // ClassCastException.
        this.fragment.onSearchResult(this.query, (List) results);
    }
}
