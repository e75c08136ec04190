/*
 * Deferred task sending an exposure report for the comment list's visible items, tagged as the
 * next-video page.
 */
package com.lorrofen.flow.video.fragment;
import com.lorrofen.flow.data.model.statistics.FromPage;

/**
 * Runnable that reports the list's exposure as LONG_VIDEO_PLAYER_NEXT.
 */
final class HotVideoRunnable implements Runnable {
    private final HotVideoPlayFragment fragment;

    private HotVideoRunnable(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HotVideoPlayFragment fragment) {
        return new HotVideoRunnable(fragment);
    }

    @Override
    public void run() {
        // Fields are read at run time; the page tag is the only difference from the after-look
        // exposure task.
        fragment.exposureHelper.reportExposure(fragment.recyclerView, fragment.commentAdapter.getData(), FromPage.LONG_VIDEO_PLAYER_NEXT);
    }
}
