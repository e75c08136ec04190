/*
 * Unpacks an RxJava Action2 pair of a View and a FlowBaseVideoPlayer into
 * HotVideoPlayFragment.handlePlayerError for the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

import rx.functions.Action2;

final class HotVideoPlayPlayerErrorCallback implements Action2 {

    private final HotVideoPlayFragment fragment;

    private HotVideoPlayPlayerErrorCallback(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayPlayerErrorCallback( fragment );
    }

    @Override
    public void call(Object first, Object second) {
        // It uses the same argument order as HotVideoPlayPlayerViewCallback; only the target
        // handler differs.
        HotVideoPlayFragment.handlePlayerError(this.fragment, (View) first, (FlowBaseVideoPlayer) second);
    }
}
