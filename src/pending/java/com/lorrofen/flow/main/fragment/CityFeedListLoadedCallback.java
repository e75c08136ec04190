/*
 * Takes a loaded List from a stream and passes it, with the captured fragment, to
 * CityFeedFragment.onListLoaded.
 */
package com.lorrofen.flow.main.fragment;

import java.util.List;

import rx.functions.Action1;

final class CityFeedListLoadedCallback implements Action1 {

    private final CityFeedFragment fragment;

    private CityFeedListLoadedCallback(CityFeedFragment cityFeedFragment) {
        this.fragment = cityFeedFragment;
    }

    public static Action1 create(CityFeedFragment cityFeedFragment) {
        return new CityFeedListLoadedCallback(cityFeedFragment);
    }

    /**
     * The list is passed through as it is, and the element type is not checked here.
     */
    @Override
    public void call(Object value) {
        CityFeedFragment.onListLoaded(this.fragment, (List) value);
    }
}
