package com.lorrofen.flow.video.fragment;

/**
 * Runnable that calls a different no-argument accessor than HotVideoRunnable.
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
        HotVideoPlayFragment.access$14000(fragment);
    }
}
