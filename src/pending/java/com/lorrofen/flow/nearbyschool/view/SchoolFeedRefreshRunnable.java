/*
 * Wraps the fragment's onRefreshRun in a Runnable so it can be given to anything that takes one;
 * each run calls it once.
 */
package com.lorrofen.flow.nearbyschool.view;

final class SchoolFeedRefreshRunnable implements Runnable {

    private final SchoolFeedFragment fragment;

    private SchoolFeedRefreshRunnable(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SchoolFeedFragment fragment) {
        return new SchoolFeedRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onRefreshRun();
    }
}
