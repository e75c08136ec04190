/*
 * Forwards a View emitted by an RxJava stream to FeedVideoListFragment.handleView, together with
 * the fragment captured at creation.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import rx.functions.Action1;

final class FeedVideoViewCallback implements Action1 {

    private final FeedVideoListFragment fragment;

    private FeedVideoViewCallback(FeedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(FeedVideoListFragment fragment) {
        return new FeedVideoViewCallback( fragment );
    }

    @Override
    public void call(Object value) {
        // Any value other than a View or null fails the cast.
        FeedVideoListFragment.handleView(this.fragment, (View) value);
    }
}
