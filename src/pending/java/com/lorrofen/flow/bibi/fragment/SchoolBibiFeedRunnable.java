/*
 * A Runnable that calls SchoolBibiFeedListFragment.onFeedListDelayed with the fragment it was
 * created for, each time it runs. It is built only through create.
 */
package com.lorrofen.flow.bibi.fragment;

final class SchoolBibiFeedRunnable implements Runnable {

    private final SchoolBibiFeedListFragment fragment;

    private SchoolBibiFeedRunnable(SchoolBibiFeedListFragment schoolBibiFeedListFragment) {
        this.fragment = schoolBibiFeedListFragment;
    }

    public static Runnable create(SchoolBibiFeedListFragment schoolBibiFeedListFragment) {
        return new SchoolBibiFeedRunnable(schoolBibiFeedListFragment);
    }

    @Override
    public void run() {
        SchoolBibiFeedListFragment.onFeedListDelayed(this.fragment);
    }
}
