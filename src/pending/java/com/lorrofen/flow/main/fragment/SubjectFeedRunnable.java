/*
 * Wraps SubjectFeedFragment's static delayedRefresh in a Runnable so it can be posted or
 * scheduled. Each run repeats the call for the same fragment.
 */
package com.lorrofen.flow.main.fragment;

final class SubjectFeedRunnable implements Runnable {

    private final SubjectFeedFragment fragment;

    private SubjectFeedRunnable(SubjectFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable newInstance(SubjectFeedFragment fragment) {
        return new SubjectFeedRunnable(fragment);
    }

    @Override
    public void run() {
        SubjectFeedFragment.delayedRefresh(fragment);
    }
}
