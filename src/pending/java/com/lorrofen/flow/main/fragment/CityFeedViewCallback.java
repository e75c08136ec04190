/*
 * Action1 that takes a clicked View and forwards it, with the CityFeedDetailFragment given to
 * create, to the static handleViewClick. An argument that is not a View throws ClassCastException.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import rx.functions.Action1;

/**
 * item 点击回调
 */
final class CityFeedViewCallback implements Action1 {

    private final CityFeedDetailFragment arg$1;

    private CityFeedViewCallback(CityFeedDetailFragment cityFeedDetailFragment) {
        arg$1 = cityFeedDetailFragment;
    }

    public static Action1 create(CityFeedDetailFragment cityFeedDetailFragment) {
        return new CityFeedViewCallback(cityFeedDetailFragment);
    }

    @Override
    public void call(Object view) {
        CityFeedDetailFragment.handleViewClick(arg$1, (View) view);
    }
}
