/*
 * Receives two values from an Rx Action2, casts them to Boolean and String, and passes both to
 * TownFeedFragment's static onBooleanStringCallback with the captured fragment.
 */
package com.lorrofen.flow.main.fragment;

import rx.functions.Action2;

final class TownFeedBooleanStringCallback implements Action2 {

    private final TownFeedFragment fragment;

    private TownFeedBooleanStringCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 newInstance(TownFeedFragment fragment) {
        return new TownFeedBooleanStringCallback(fragment);
    }

    @Override
    public void call(Object o, Object o2) {
        // A null in either slot passes the casts unchanged.
        TownFeedFragment.onBooleanStringCallback(fragment, (Boolean) o, (String) o2);
    }
}
