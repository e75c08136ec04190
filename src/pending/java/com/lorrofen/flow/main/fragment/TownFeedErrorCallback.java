/*
 * Sends each Throwable from an Rx error path to TownFeedFragment's static onError. It holds no
 * fragment or other state, so it is kept as one shared instance.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class TownFeedErrorCallback implements Action1 {

    private static final TownFeedErrorCallback INSTANCE = new TownFeedErrorCallback();

    private TownFeedErrorCallback() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onError((Throwable) o);
    }
}
