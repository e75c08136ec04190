/*
 * Receives a LookFriendsCardRequest.RecFilter through Callback2 and forwards it to
 * TownFeedFragment's static onRecFilterCallback. Any other value type makes the cast throw
 * ClassCastException.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.listener.Callback2;

final class TownFeedRecFilterCallback implements Callback2 {

    private final TownFeedFragment fragment;

    private TownFeedRecFilterCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 newInstance(TownFeedFragment fragment) {
        return new TownFeedRecFilterCallback(fragment);
    }

    @Override
    public void call(Object data) {
        TownFeedFragment.onRecFilterCallback(fragment, (LookFriendsCardRequest.RecFilter) data);
    }
}
