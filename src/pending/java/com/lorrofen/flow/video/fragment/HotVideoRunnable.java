package com.lorrofen.flow.video.fragment;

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
        HotVideoPlayFragment.access$13900(fragment);
    }
}
