package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Records an after-view of the fragment's current feed; the argument is ignored.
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
        fragment.videoDataHelper.recordAfterView(fragment.currentFeed.getFeedId());
    }
}
