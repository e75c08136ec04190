/*
 * Ignores the emitted Void and calls CityFeedFragment.onListReady with the list captured at
 * creation. It keeps no reference to a fragment.
 */
package com.lorrofen.flow.main.fragment;

import java.util.List;

import rx.functions.Action1;

final class CityFeedListCallback implements Action1 {

    private final List list;

    private CityFeedListCallback(List list) {
        this.list = list;
    }

    public static Action1 create(List list) {
        return new CityFeedListCallback(list);
    }

    @Override
    public void call(Object value) {
        CityFeedFragment.onListReady(this.list, (Void) value);
    }
}
