/*
 * Casts a raw List emitted by an Rx stream and passes it, with the captured fragment, to
 * TownFeedFragment's static onFollowListLoaded. Element types are not checked here.
 */
package com.lorrofen.flow.main.fragment;

import java.util.List;

import rx.functions.Action1;

final class TownFeedFollowListCallback implements Action1 {

    private final TownFeedFragment fragment;

    private TownFeedFollowListCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 newInstance(TownFeedFragment fragment) {
        return new TownFeedFollowListCallback(fragment);
    }

    @Override
    public void call(Object data) {
        TownFeedFragment.onFollowListLoaded(fragment, (List) data);
    }
}
