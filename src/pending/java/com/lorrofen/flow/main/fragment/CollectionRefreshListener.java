/*
 * An empty-state listener: when the recycler calls onReload, it runs
 * CollectionListPageFragment.refresh for the captured fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class CollectionRefreshListener implements RecyclerListeners.RecyclerEmptyListener {

    private final CollectionListPageFragment fragment;

    private CollectionRefreshListener(CollectionListPageFragment collectionListPageFragment) {
        this.fragment = collectionListPageFragment;
    }

    public static RecyclerListeners.RecyclerEmptyListener create(CollectionListPageFragment collectionListPageFragment) {
        return new CollectionRefreshListener(collectionListPageFragment);
    }

    /**
     * This is the only listener shown here that reaches refresh. The pull gesture goes to loadMore
     * instead, so keep both listeners matched to their recycler hooks.
     */
    @Override
    public void onReload() {
        CollectionListPageFragment.refresh(this.fragment);
    }
}
