/*
 * Unpacks an RxJava Action2 pair, Boolean first and String second, into
 * VideoAfterLookFragment.handlePair for the bound fragment; other types or a different order fail
 * the casts.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action2;

final class VideoAfterLookPairCallback implements Action2 {

    private final VideoAfterLookFragment fragment;

    private VideoAfterLookPairCallback(VideoAfterLookFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 create(VideoAfterLookFragment fragment) {
        return new VideoAfterLookPairCallback( fragment );
    }

    @Override
    public void call(Object first, Object second) {
        VideoAfterLookFragment.handlePair(this.fragment, (Boolean) first, (String) second);
    }
}
