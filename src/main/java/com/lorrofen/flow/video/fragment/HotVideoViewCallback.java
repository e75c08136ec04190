/*
 * Rx action that ignores its event value and asks the hot-video fragment to open its comment
 * input.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

/**
 * Opens the fragment's comment input through showCommentInput; the argument is ignored.
 */
final class HotVideoViewCallback implements rx.functions.Action1 {
    /**
     * The only state; each event calls showCommentInput on this same fragment.
     */
    private final HotVideoPlayFragment fragment;

    private HotVideoViewCallback(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(HotVideoPlayFragment fragment) {
        return new HotVideoViewCallback(fragment);
    }

    @Override
    public void call(Object unused) {
        fragment.showCommentInput();
    }
}
