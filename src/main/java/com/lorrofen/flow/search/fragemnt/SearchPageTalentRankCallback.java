/*
 * Passes a talent rank list and its overview string from an Action2 callback to setupTalentRank.
 * The first argument must be the List and the second the String, or a cast throws.
 */
package com.lorrofen.flow.search.fragemnt;

import java.util.List;
import rx.functions.Action2;

final class SearchPageTalentRankCallback implements Action2 {
    private final SearchPageFragment fragment;

    private SearchPageTalentRankCallback(SearchPageFragment searchPageFragment) {
        this.fragment = searchPageFragment;
    }

    public static Action2 create(SearchPageFragment fragment) {
        return new SearchPageTalentRankCallback(fragment);
    }

    @Override
    public void call(Object ranks, Object overview) {
        this.fragment.setupTalentRank((List) ranks, (String) overview);
    }
}
