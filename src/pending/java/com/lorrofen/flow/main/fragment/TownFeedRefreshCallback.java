/*
 * Forwards each Void item of an Rx stream, which can only be null, to TownFeedFragment's static
 * onRefreshCallback with the fragment captured at creation.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class TownFeedRefreshCallback implements Action1 {

    private final TownFeedFragment fragment;

    private TownFeedRefreshCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 newInstance(TownFeedFragment fragment) {
        return new TownFeedRefreshCallback(fragment);
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onRefreshCallback(fragment, (Void) o);
    }
}
