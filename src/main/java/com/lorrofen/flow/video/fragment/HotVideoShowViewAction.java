/*
 * Rx action for a hot-video fragment that ignores its event value and delegates to the fragment's
 * speed dialog.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Opens the fragment's speed dialog through showSpeedDialog; the argument is ignored.
 */
final class HotVideoShowViewAction implements rx.functions.Action1 {
    /**
     * Held for the action's whole lifetime, so the action keeps the fragment reachable.
     */
    private final HotVideoPlayFragment fragment;

    private HotVideoShowViewAction(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoShowViewAction(fragment);
    }

    @Override
    public void call(Object unused) {
        fragment.showSpeedDialog();
    }
}
