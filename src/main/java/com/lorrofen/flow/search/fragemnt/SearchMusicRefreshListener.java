/*
 * Answers load-more on the music search list by asking the fragment to load the next page for its
 * current keyword. No keyword check happens here, so loadNextPage receives the field as it is,
 * even null.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class SearchMusicRefreshListener implements RecyclerListeners.RecyclerRefreshListener {
    private final SearchMusicFragment fragment;

    private SearchMusicRefreshListener(SearchMusicFragment searchMusicFragment) {
        this.fragment = searchMusicFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(SearchMusicFragment fragment) {
        return new SearchMusicRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadNextPage(this.fragment.keyword);
    }
}
