/*
 * An RxJava Action1 that casts its value to String and calls HotVideoFragment.locateFeedItem with
 * the bound fragment, mirroring FeedVideoErrorCallback for the feed list.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action1;

final class HotVideoStringCallback implements Action1 {

    private final HotVideoFragment fragment;

    private HotVideoStringCallback(HotVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(HotVideoFragment fragment) {
        return new HotVideoStringCallback( fragment );
    }

    @Override
    public void call(Object value) {
        HotVideoFragment.locateFeedItem(this.fragment, (String) value);
    }
}
