/*
 * Handles a click on a VideoSetView in the resolution popup. It closes the popup and stores the
 * clicked px value on the fragment. It then looks that value up in pxTypes to refresh the label.
 * Finally it restarts the player at the new resolution from the position it was playing.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;
import com.lorrofen.flow.video.widget.VideoSetView;

/**
 * Like HotVideoPlayerClickListener but without a container or position; only the popup and player
 * are captured.
 */
final class HotVideoPlayClickListener implements View.OnClickListener {
    private final PopupDialog filter;
    private final FlowBaseVideoPlayer player;
    private final HotVideoPlayFragment fragment;

    private HotVideoPlayClickListener(HotVideoPlayFragment fragment, PopupDialog filter, FlowBaseVideoPlayer player) {
        this.fragment = fragment;
        this.filter = filter;
        this.player = player;
    }

    public static View.OnClickListener create(HotVideoPlayFragment fragment, PopupDialog filter, FlowBaseVideoPlayer player) {
        return new HotVideoPlayClickListener(fragment, filter, player);
    }

    @Override
    public void onClick(View arg0) {
        filter.dismiss();
        // Any view other than a VideoSetView throws ClassCastException here.
        fragment.pxValue = ((VideoSetView) arg0).getPx();
        // The first entry with an equal px value wins. If none matches, pxIndex and the label keep
        // their old values, yet playback still switches.
        for (int index = 0; index < fragment.pxTypes.size(); index++) {
            if (fragment.pxTypes.get(index).getPxValue() == fragment.pxValue) {
                fragment.pxIndex = index;
                fragment.updatePxAndSpeedLabel(player);
                break;
            }
        }
        // Set before setUp, so the reloaded stream resumes at the current position instead of the
        // start.
        player.setSeekOnStart(player.getCurrentPositionWhenPlaying());
        // The URL comes from the clicked px, not pxIndex, so it follows the click even when no
        // list entry matched.
        player.setUp(fragment.videoDataHelper.getFeedVideoUrlAtResolution(fragment.currentFeed, ((VideoSetView) arg0).getPx()), false, fragment.currentFeed.getContent());
        player.startPlayLogic();
    }
}
