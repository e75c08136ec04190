/*
 * Runnable that calls the static SimpleListPageFragment.reload for the fragment captured at
 * creation, so a reload can be run by anything that accepts a Runnable.
 */
package com.lorrofen.flow.userprofile.fragment;

final class SimpleListPageReloadTask implements Runnable {
    private final SimpleListPageFragment fragment;

    private SimpleListPageReloadTask(SimpleListPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SimpleListPageFragment fragment) {
        return new SimpleListPageReloadTask(fragment);
    }

    @Override
    public void run() {
        SimpleListPageFragment.reload(fragment);
    }
}
