/*
 * An RxJava callback that hands a FindFriendsConfigResponse to
 * CityFeedFragment.handleFindFriendsConfig. It passes along the fragment and an int, both fixed
 * when the callback was built.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.FindFriendsConfigResponse;

import rx.functions.Action1;

final class CityFeedConfigCallback implements Action1 {

    private final CityFeedFragment fragment;
    /**
     * Captured at creation, so the handler receives the value as it was when the callback was
     * made.
     */
    private final int value;

    private CityFeedConfigCallback(CityFeedFragment cityFeedFragment, int value) {
        this.fragment = cityFeedFragment;
        this.value = value;
    }

    public static Action1 create(CityFeedFragment cityFeedFragment, int value) {
        return new CityFeedConfigCallback(cityFeedFragment, value);
    }

    @Override
    public void call(Object response) {
        CityFeedFragment.handleFindFriendsConfig(this.fragment, this.value, (FindFriendsConfigResponse) response);
    }
}
