/*
 * Adapts Callback2 to TownFeedFragment by casting each delivered value to Boolean and passing it
 * to onBooleanCallback with the captured fragment. A non-Boolean value makes the cast throw.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class TownFeedBooleanCallback implements Callback2 {

    private final TownFeedFragment fragment;

    private TownFeedBooleanCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 newInstance(TownFeedFragment fragment) {
        return new TownFeedBooleanCallback(fragment);
    }

    @Override
    public void call(Object data) {
        TownFeedFragment.onBooleanCallback(fragment, (Boolean) data);
    }
}
