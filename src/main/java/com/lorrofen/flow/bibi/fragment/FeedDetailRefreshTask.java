/*
 * Runnable that, when run, asks the bound fragment to show its input panel and does nothing else,
 * holding a strong reference to that fragment.
 */
package com.lorrofen.flow.bibi.fragment;

final class FeedDetailRefreshTask implements Runnable {

    private final ItemBibiFeedDetailFragment fragment;

    private FeedDetailRefreshTask(ItemBibiFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ItemBibiFeedDetailFragment fragment) {
        return new FeedDetailRefreshTask(fragment);
    }

    @Override
    public void run() {
        fragment.showInputPanel();
    }
}
