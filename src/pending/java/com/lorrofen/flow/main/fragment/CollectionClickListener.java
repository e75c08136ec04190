/*
 * Forwards the clicked view to CollectionListPageFragment.handleClick, along with the collection
 * page fragment captured at creation.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class CollectionClickListener implements View.OnClickListener {

    private final CollectionListPageFragment fragment;

    private CollectionClickListener(CollectionListPageFragment collectionListPageFragment) {
        this.fragment = collectionListPageFragment;
    }

    public static View.OnClickListener create(CollectionListPageFragment collectionListPageFragment) {
        return new CollectionClickListener(collectionListPageFragment);
    }

    /**
     * One instance can be set on several views. The view argument passes the clicked one to the
     * handler.
     */
    @Override
    public void onClick(View view) {
        CollectionListPageFragment.handleClick(this.fragment, view);
    }
}
