package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Forwards a View to the fragment through its hide accessor.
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
        // The argument must be a View or null.
        fragment.showPxDialog(fragment.videoPlayer, false);
    }
}
