package com.lorrofen.flow.search.fragemnt;

import java.util.List;
import rx.functions.Action2;

/**
 * Like-rank callback with the same list-then-string argument order as the talent-rank callback.
 * Swapping the arguments fails the casts.
 */
final class SearchPageLikeRankCallback implements Action2 {
    private final SearchPageFragment fragment;

    private SearchPageLikeRankCallback(SearchPageFragment searchPageFragment) {
        this.fragment = searchPageFragment;
    }

    public static Action2 create(SearchPageFragment fragment) {
        return new SearchPageLikeRankCallback(fragment);
    }

    @Override
    public void call(Object ranks, Object overview) {
        this.fragment.setupLikeRank((List) ranks, (String) overview);
    }
}
