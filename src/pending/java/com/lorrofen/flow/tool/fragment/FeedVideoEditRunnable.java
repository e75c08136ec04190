package com.lorrofen.flow.tool.fragment;

/**
 * Runnable that holds the fragment so a deferred task, such as a posted one, can call back into
 * it.
 */
final class FeedVideoEditRunnable implements Runnable {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditRunnable(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static Runnable create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditRunnable(feedVideoEditFragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        FeedVideoEditFragment.access$11200(this.fragment);
    }
}
