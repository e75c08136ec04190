package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Opens the fragment's non-fullscreen resolution dialog through showPxDialog; the argument is
 * ignored.
 */
final class HotVideoHideViewAction implements rx.functions.Action1 {
    private final HotVideoPlayFragment fragment;

    private HotVideoHideViewAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoHideViewAction(fragment);
    }

    @Override
    public void call(Object unused) {
        fragment.showPxDialog(fragment.videoPlayer, false);
    }
}
