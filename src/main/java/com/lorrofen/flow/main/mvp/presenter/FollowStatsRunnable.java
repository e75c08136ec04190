/*
 * Wraps the presenter's follow-source collection in a Runnable, so it can be posted to the
 * recycler's message queue and run after the pending layout, when visible positions can be read.
 */
package com.lorrofen.flow.main.mvp.presenter;

final class FollowStatsRunnable implements Runnable {

    private final ItemNearOnlinePresenter itemNearOnlinePresenter;

    private FollowStatsRunnable(ItemNearOnlinePresenter itemNearOnlinePresenter) {
        this.itemNearOnlinePresenter = itemNearOnlinePresenter;
    }

    public static Runnable create(ItemNearOnlinePresenter itemNearOnlinePresenter) {
        return new FollowStatsRunnable(itemNearOnlinePresenter);
    }

    @Override
    public void run() {
        itemNearOnlinePresenter.collectFollowSources();
    }
}
