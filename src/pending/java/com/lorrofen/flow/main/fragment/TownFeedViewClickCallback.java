/*
 * Hands each View emitted by an Rx stream, together with the captured fragment, to
 * TownFeedFragment's static onViewClickCallback. Items that are not Views make the cast throw.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import rx.functions.Action1;

final class TownFeedViewClickCallback implements Action1 {

    private final TownFeedFragment fragment;

    private TownFeedViewClickCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 newInstance(TownFeedFragment fragment) {
        return new TownFeedViewClickCallback(fragment);
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onViewClickCallback(fragment, (View) o);
    }
}
