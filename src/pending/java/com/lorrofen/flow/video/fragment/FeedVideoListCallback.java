/*
 * Receives a List from an RxJava stream and appends it to the bound FeedVideoListFragment through
 * its static appendFeedData.
 */
package com.lorrofen.flow.video.fragment;

import java.util.List;

import rx.functions.Action1;

final class FeedVideoListCallback implements Action1 {

    private final FeedVideoListFragment fragment;

    private FeedVideoListCallback(FeedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(FeedVideoListFragment fragment) {
        return new FeedVideoListCallback( fragment );
    }

    @Override
    public void call(Object value) {
        // The raw cast checks only that the value is a List; it does not check the element types.
        FeedVideoListFragment.appendFeedData(this.fragment, (List) value);
    }
}
