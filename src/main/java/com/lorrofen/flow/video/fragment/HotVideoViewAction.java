package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Forwards a View to the fragment.
 */
final class HotVideoViewAction implements rx.functions.Action1 {
    private final HotVideoPlayFragment fragment;

    private HotVideoViewAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoViewAction(fragment);
    }

    @Override
    public void call(Object unused) {
        // The argument must be a View.
        fragment.videoDataHelper.recordAfterView(fragment.currentFeed.getFeedId());
    }
}
