/*
 * Binds a list position to the handling of a FindFriendsConfigResponse. When the Rx stream emits
 * the response, TownFeedFragment's static onConfigLoaded receives the fragment, that position and
 * the response.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.FindFriendsConfigResponse;

import rx.functions.Action1;

final class TownFeedConfigCallback implements Action1 {

    private final TownFeedFragment fragment;
    /**
     * Fixed when the callback is made, before the response arrives.
     */
    private final int position;

    private TownFeedConfigCallback(TownFeedFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static Action1 newInstance(TownFeedFragment fragment, int position) {
        return new TownFeedConfigCallback(fragment, position);
    }

    @Override
    public void call(Object o) {
        TownFeedFragment.onConfigLoaded(fragment, this.position, (FindFriendsConfigResponse) o);
    }
}
