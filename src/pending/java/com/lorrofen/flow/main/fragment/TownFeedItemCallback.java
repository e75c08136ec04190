/*
 * Takes an ItemFeedDataEntity and a Boolean from an Rx Action2 and hands them, with the captured
 * fragment, to TownFeedFragment's static onItemCallback. The first argument must be the entity and
 * the second the flag.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action2;

final class TownFeedItemCallback implements Action2 {

    private final TownFeedFragment fragment;

    private TownFeedItemCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 newInstance(TownFeedFragment fragment) {
        return new TownFeedItemCallback(fragment);
    }

    @Override
    public void call(Object o, Object o2) {
        TownFeedFragment.onItemCallback(fragment, (ItemFeedDataEntity) o, (Boolean) o2);
    }
}
