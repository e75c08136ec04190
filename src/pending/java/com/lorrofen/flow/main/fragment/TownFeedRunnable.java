/*
 * Wraps TownFeedFragment's static updateFeed in a Runnable so the feed update can be posted or
 * scheduled for the captured fragment.
 */
package com.lorrofen.flow.main.fragment;

final class TownFeedRunnable implements Runnable {

    private final TownFeedFragment fragment;

    private TownFeedRunnable(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable newInstance(TownFeedFragment fragment) {
        return new TownFeedRunnable(fragment);
    }

    @Override
    public void run() {
        TownFeedFragment.updateFeed(fragment);
    }
}
