/*
 * Forwards each count change for an id to CollectionListPageFragment.onProgress, along with the
 * fragment captured at creation.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ProgressListener;

final class CollectionItemListener implements ProgressListener {

    private final CollectionListPageFragment fragment;

    private CollectionItemListener(CollectionListPageFragment collectionListPageFragment) {
        this.fragment = collectionListPageFragment;
    }

    public static ProgressListener create(CollectionListPageFragment collectionListPageFragment) {
        return new CollectionItemListener(collectionListPageFragment);
    }

    /**
     * id and count pass through unchanged. Negative counts and unknown ids are not checked here.
     */
    @Override
    public void onCountChanged(long id, int count) {
        CollectionListPageFragment.onProgress(this.fragment, id, count);
    }
}
