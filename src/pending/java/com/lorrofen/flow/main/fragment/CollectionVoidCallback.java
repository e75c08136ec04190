/*
 * A signal-only RxJava action. It casts the emitted value to Void, which can only be null, and
 * passes it with the captured fragment to CollectionListPageFragment.handleRefreshDone.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class CollectionVoidCallback implements Action1 {

    private final CollectionListPageFragment fragment;

    private CollectionVoidCallback(CollectionListPageFragment collectionListPageFragment) {
        this.fragment = collectionListPageFragment;
    }

    public static Action1 create(CollectionListPageFragment collectionListPageFragment) {
        return new CollectionVoidCallback(collectionListPageFragment);
    }

    @Override
    public void call(Object value) {
        CollectionListPageFragment.handleRefreshDone(this.fragment, (Void) value);
    }
}
