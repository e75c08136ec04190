/*
 * Passes a Boolean and a FeedVideoDataListResponse from an RxJava Action2 to
 * HotVideoFragment.appendFeedList for one fragment.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.main.response.FeedVideoDataListResponse;

import rx.functions.Action2;

final class HotVideoPageLoadCallback implements Action2 {

    private final HotVideoFragment fragment;

    private HotVideoPageLoadCallback(HotVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 create(HotVideoFragment fragment) {
        return new HotVideoPageLoadCallback( fragment );
    }

    @Override
    public void call(Object first, Object second) {
        // The first argument must be the Boolean and the second the response; swapping them fails
        // the casts.
        HotVideoFragment.appendFeedList(this.fragment, (Boolean) first, (FeedVideoDataListResponse) second);
    }
}
