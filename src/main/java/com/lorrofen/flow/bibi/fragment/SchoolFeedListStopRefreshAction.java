package com.lorrofen.flow.bibi.fragment;

/**
 * Delayed task that stops the pull-to-refresh of one SchoolBibiFeedListFragment.
 */
final class SchoolFeedListStopRefreshAction implements Runnable {

    private final SchoolBibiFeedListFragment fragment;

    private SchoolFeedListStopRefreshAction(SchoolBibiFeedListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SchoolBibiFeedListFragment fragment) {
        return new SchoolFeedListStopRefreshAction(fragment);
    }

    @Override
    public void run() {
        SchoolBibiFeedListFragment.finishRefresh(fragment);
    }
}
