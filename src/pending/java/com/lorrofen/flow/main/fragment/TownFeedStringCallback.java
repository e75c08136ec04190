/*
 * Casts each item of an Rx stream to String and passes it, with the fragment captured at creation,
 * to TownFeedFragment's static onStringCallback.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action1;

final class TownFeedStringCallback implements Action1 {

    private final TownFeedFragment fragment;

    private TownFeedStringCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 newInstance(TownFeedFragment fragment) {
        return new TownFeedStringCallback(fragment);
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onStringCallback(fragment, (String) o);
    }
}
