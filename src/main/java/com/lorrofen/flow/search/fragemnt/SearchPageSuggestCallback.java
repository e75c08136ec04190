package com.lorrofen.flow.search.fragemnt;

import java.util.List;
import rx.functions.Action2;

/**
 * Suggestion callback with the same list-then-string argument order as the result callback.
 * Swapping the arguments fails the casts.
 */
final class SearchPageSuggestCallback implements Action2 {
    private final SearchPageFragment fragment;

    private SearchPageSuggestCallback(SearchPageFragment searchPageFragment) {
        this.fragment = searchPageFragment;
    }

    public static Action2 create(SearchPageFragment fragment) {
        return new SearchPageSuggestCallback(fragment);
    }

    @Override
    public void call(Object ranks, Object overview) {
        this.fragment.setupLikeRank((List) ranks, (String) overview);
    }
}
