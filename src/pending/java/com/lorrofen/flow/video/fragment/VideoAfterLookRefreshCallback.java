/*
 * Calls VideoAfterLookFragment.handleRefresh for the bound fragment whenever an RxJava stream
 * emits.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action1;

final class VideoAfterLookRefreshCallback implements Action1 {

    private final VideoAfterLookFragment fragment;

    private VideoAfterLookRefreshCallback(VideoAfterLookFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(VideoAfterLookFragment fragment) {
        return new VideoAfterLookRefreshCallback( fragment );
    }

    @Override
    public void call(Object value) {
        // A Void value can only be null, so the emission carries no data.
        VideoAfterLookFragment.handleRefresh(this.fragment, (Void) value);
    }
}
