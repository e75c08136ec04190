/*
 * Rx action tied to a hot-video fragment that reacts to any event by asking the fragment to show
 * its resolution dialog for the current player.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Opens the fragment's non-fullscreen resolution dialog through showPxDialog; the argument is
 * ignored.
 */
final class HotVideoPxDialogAction implements rx.functions.Action1 {
    private final HotVideoPlayFragment fragment;

    private HotVideoPxDialogAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoPxDialogAction(fragment);
    }

    @Override
    public void call(Object unused) {
        // The player is read when the event arrives, not when the action is created.
        fragment.showPxDialog(fragment.videoPlayer, false);
    }
}
