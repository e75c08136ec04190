/*
 * Wraps the fragment's onDelayedRun in a Runnable so it can be given to anything that takes one;
 * each run calls it once.
 */
package com.lorrofen.flow.nearbyschool.view;

final class SchoolFeedDelayedRunnable implements Runnable {

    private final SchoolFeedFragment fragment;

    private SchoolFeedDelayedRunnable(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SchoolFeedFragment fragment) {
        return new SchoolFeedDelayedRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.onDelayedRun();
    }
}
