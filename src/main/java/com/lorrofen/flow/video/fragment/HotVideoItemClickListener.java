/*
 * On click, applies the speed shown by one option view in a row, using the fragment's current
 * player and passing the popup along to applySpeed.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.video.widget.VideoSetView;

final class HotVideoItemClickListener implements View.OnClickListener {
    private final PopupDialog filter;
    private final ViewGroup container;
    /**
     * Index of a VideoSetView child in container; it must name an existing child of that type, or
     * the cast or the getSpeed call fails.
     */
    private final int position;
    private final HotVideoPlayFragment fragment;

    private HotVideoItemClickListener(HotVideoPlayFragment fragment, PopupDialog filter, ViewGroup container, int position) {
        this.fragment = fragment;
        this.filter = filter;
        this.container = container;
        this.position = position;
    }

    public static View.OnClickListener create(HotVideoPlayFragment fragment, PopupDialog filter, ViewGroup container, int position) {
        return new HotVideoItemClickListener(fragment, filter, container, position);
    }

    @Override
    public void onClick(View view) {
        // The child is looked up at click time and the player is read from the fragment then, so a
        // replaced player is picked up.
        fragment.applySpeed(filter, fragment.videoPlayer,
                (VideoSetView) container.getChildAt(position), ((VideoSetView) container.getChildAt(position)).getSpeed());
    }
}
