/*
 * Passes a List emitted by an Rx stream to TownFeedFragment's static onListLoaded for the fragment
 * captured at creation. The raw List type leaves element types unchecked.
 */
package com.lorrofen.flow.main.fragment;

import java.util.List;

import rx.functions.Action1;

final class TownFeedListCallback implements Action1 {

    private final TownFeedFragment fragment;

    private TownFeedListCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 newInstance(TownFeedFragment fragment) {
        return new TownFeedListCallback(fragment);
    }

    @Override
    public void call(Object data) {
        TownFeedFragment.onListLoaded(fragment, (List) data);
    }
}
