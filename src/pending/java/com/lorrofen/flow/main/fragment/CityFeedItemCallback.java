/*
 * Forwards each ItemFeedDataEntity emitted by a stream to CityFeedFragment.handleFeedItem,
 * together with the captured fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;

final class CityFeedItemCallback implements Action1 {

    private final CityFeedFragment fragment;

    private CityFeedItemCallback(CityFeedFragment cityFeedFragment) {
        this.fragment = cityFeedFragment;
    }

    public static Action1 create(CityFeedFragment cityFeedFragment) {
        return new CityFeedItemCallback(cityFeedFragment);
    }

    /**
     * Runs once per emitted item. A value of any other type fails the cast.
     */
    @Override
    public void call(Object value) {
        CityFeedFragment.handleFeedItem(this.fragment, (ItemFeedDataEntity) value);
    }
}
