/*
 * Passes each View emitted by an Rx stream to TownFeedFragment's static onViewCallback for the
 * fragment captured at creation. A non-View item makes the cast throw.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import rx.functions.Action1;

final class TownFeedViewCallback implements Action1 {

    private final TownFeedFragment fragment;

    private TownFeedViewCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 newInstance(TownFeedFragment fragment) {
        return new TownFeedViewCallback(fragment);
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onViewCallback(fragment, (View) o);
    }
}
