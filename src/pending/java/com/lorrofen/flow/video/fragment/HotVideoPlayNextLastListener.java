/*
 * Implements PlayNextLastListener by passing the view and FlowBaseVideoPlayer from each onPlay
 * call to HotVideoPlayFragment.handleNextLast, with the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import com.daltanex.videoplayer.listener.PlayNextLastListener;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

final class HotVideoPlayNextLastListener implements PlayNextLastListener {

    private final HotVideoPlayFragment fragment;

    private HotVideoPlayNextLastListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static PlayNextLastListener create(HotVideoPlayFragment fragment) {
        return new HotVideoPlayNextLastListener( fragment );
    }

    @Override
    public void onPlay(View view, FlowBaseVideoPlayer player) {
        // Registering this listener instead of HotVideoPlayLastListener changes only which
        // fragment handler runs; the interface and arguments stay the same.
        HotVideoPlayFragment.handleNextLast(this.fragment, view, player);
    }
}
