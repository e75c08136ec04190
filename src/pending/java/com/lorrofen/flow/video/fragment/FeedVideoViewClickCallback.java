/*
 * Sends a View from an RxJava stream to FeedVideoListFragment.handleViewClick for the bound
 * fragment; it differs from FeedVideoViewCallback only in the handler it calls.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import rx.functions.Action1;

final class FeedVideoViewClickCallback implements Action1 {

    private final FeedVideoListFragment fragment;

    private FeedVideoViewClickCallback(FeedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(FeedVideoListFragment fragment) {
        return new FeedVideoViewClickCallback( fragment );
    }

    @Override
    public void call(Object value) {
        FeedVideoListFragment.handleViewClick(this.fragment, (View) value);
    }
}
