/*
 * Rx action that appends each emitted feed list to the location detail fragment's feedAdapter
 * through addData, so new items are added after those already shown.
 */
package com.lorrofen.flow.main.fragment;

import java.util.List;

final class LocationDetailListAction implements rx.functions.Action1 {

    private final LocationDetailFragment fragment;

    private LocationDetailListAction(LocationDetailFragment locationDetailFragment) {
        this.fragment = locationDetailFragment;
    }

    public static rx.functions.Action1 create(LocationDetailFragment locationDetailFragment) {
        return new LocationDetailListAction(locationDetailFragment);
    }

    @Override
    public void call(Object feeds) {
        // Raw List cast, so element types are not checked here.
        fragment.feedAdapter.addData((List) feeds);
    }
}
