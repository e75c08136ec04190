/*
 * Deferred task that reports which comment-list items are exposed in the fragment's recycler view,
 * tagged with the after-look list page.
 */
package com.lorrofen.flow.video.fragment;
import com.lorrofen.flow.data.model.statistics.FromPage;

/**
 * Runnable that reports the list's exposure as LONG_VIDEO_PLAYER_AFTER_LOOK_LIST.
 */
final class HotVideoRefreshRunnable implements Runnable {
    private final HotVideoPlayFragment fragment;

    private HotVideoRefreshRunnable(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(HotVideoPlayFragment fragment) {
        return new HotVideoRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        // The view and adapter data are read when run, so a change between posting and running is
        // reflected.
        fragment.exposureHelper.reportExposure(fragment.recyclerView, fragment.commentAdapter.getData(), FromPage.LONG_VIDEO_PLAYER_AFTER_LOOK_LIST);
    }
}
