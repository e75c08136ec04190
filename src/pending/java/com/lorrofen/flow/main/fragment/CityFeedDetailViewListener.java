/*
 * An RxJava action that receives a View and passes it, with the captured fragment, to
 * CityFeedDetailFragment.handleViewClick.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import rx.functions.Action1;

final class CityFeedDetailViewListener implements Action1 {

    private final CityFeedDetailFragment fragment;

    private CityFeedDetailViewListener(CityFeedDetailFragment cityFeedDetailFragment) {
        this.fragment = cityFeedDetailFragment;
    }

    public static Action1 create(CityFeedDetailFragment cityFeedDetailFragment) {
        return new CityFeedDetailViewListener(cityFeedDetailFragment);
    }

    /**
     * Any value that is not a View fails the cast.
     */
    @Override
    public void call(Object value) {
        CityFeedDetailFragment.handleViewClick(this.fragment, (View) value);
    }
}
