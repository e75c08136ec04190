/*
 * Holds a List instead of a fragment. On each Void item, which can only be null, it passes that
 * list to TownFeedFragment's static onVoidCallback.
 */
package com.lorrofen.flow.main.fragment;

import java.util.List;

import rx.functions.Action1;

final class TownFeedVoidListCallback implements Action1 {

    private final List list;

    private TownFeedVoidListCallback(List list) {
        this.list = list;
    }

    public static Action1 newInstance(List list) {
        return new TownFeedVoidListCallback(list);
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onVoidCallback(list, (Void) o);
    }
}
