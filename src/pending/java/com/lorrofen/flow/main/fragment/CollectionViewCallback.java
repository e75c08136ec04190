/*
 * An RxJava action that casts each emitted value to a View and forwards it to
 * CollectionListPageFragment.handleViewCallback, along with the captured collection fragment.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import rx.functions.Action1;

final class CollectionViewCallback implements Action1 {

    private final CollectionListPageFragment fragment;

    private CollectionViewCallback(CollectionListPageFragment collectionListPageFragment) {
        this.fragment = collectionListPageFragment;
    }

    public static Action1 create(CollectionListPageFragment collectionListPageFragment) {
        return new CollectionViewCallback(collectionListPageFragment);
    }

    /**
     * Any value that is not a View fails the cast.
     */
    @Override
    public void call(Object value) {
        CollectionListPageFragment.handleViewCallback(this.fragment, (View) value);
    }
}
