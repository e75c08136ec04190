/*
 * Click listener that applies the speed shown by one option view in a row to a player captured
 * when the listener was made, handing the popup to applySpeed as well.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;
import com.lorrofen.flow.video.widget.VideoSetView;

final class HotVideoPlayerClickListener implements View.OnClickListener {
    private final PopupDialog filter;
    /**
     * Captured once; later changes to the fragment's player do not reach this listener.
     */
    private final FlowBaseVideoPlayer player;
    private final ViewGroup container;
    /**
     * Must index a VideoSetView child of container; getChildAt returns null out of range, and a
     * child of another type fails the cast.
     */
    private final int position;
    private final HotVideoPlayFragment fragment;

    private HotVideoPlayerClickListener(HotVideoPlayFragment fragment, PopupDialog filter, FlowBaseVideoPlayer player, ViewGroup container, int position) {
        this.fragment = fragment;
        this.filter = filter;
        this.player = player;
        this.container = container;
        this.position = position;
    }

    public static View.OnClickListener create(HotVideoPlayFragment fragment, PopupDialog filter, FlowBaseVideoPlayer player, ViewGroup container, int position) {
        return new HotVideoPlayerClickListener(fragment, filter, player, container, position);
    }

    @Override
    public void onClick(View view) {
        // Forwards the captured values in the same order they were passed in.
        fragment.applySpeed(filter, player,
                (VideoSetView) container.getChildAt(position), ((VideoSetView) container.getChildAt(position)).getSpeed());
    }
}
