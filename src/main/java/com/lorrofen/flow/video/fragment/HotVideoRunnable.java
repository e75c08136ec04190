package com.lorrofen.flow.video.fragment;
import com.lorrofen.flow.data.model.statistics.FromPage;

/**
 * Runs the fragment's accessor with no arguments.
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
        fragment.exposureHelper.reportExposure(fragment.recyclerView, fragment.commentAdapter.getData(), FromPage.LONG_VIDEO_PLAYER_NEXT);
    }
}
