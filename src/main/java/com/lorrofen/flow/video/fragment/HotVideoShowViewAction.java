package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Forwards a View to the fragment through its show accessor.
 */
final class HotVideoShowViewAction implements rx.functions.Action1 {
    private final HotVideoPlayFragment fragment;

    private HotVideoShowViewAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoShowViewAction(fragment);
    }

    @Override
    public void call(Object unused) {
        // The argument must be a View or null.
        fragment.showSpeedDialog();
    }
}
