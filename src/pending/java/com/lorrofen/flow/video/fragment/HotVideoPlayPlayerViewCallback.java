/*
 * Forwards a View and a FlowBaseVideoPlayer from an RxJava Action2 to
 * HotVideoPlayFragment.handlePlayerView, with the fragment fixed by the factory.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

import rx.functions.Action2;

final class HotVideoPlayPlayerViewCallback implements Action2 {

    private final HotVideoPlayFragment fragment;

    private HotVideoPlayPlayerViewCallback(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayPlayerViewCallback( fragment );
    }

    @Override
    public void call(Object first, Object second) {
        // The View must come first and the player second; swapped arguments fail the casts.
        HotVideoPlayFragment.handlePlayerView(this.fragment, (View) first, (FlowBaseVideoPlayer) second);
    }
}
