/*
 * Adapts a RefreshingListener to the pull-refresh callback. Each pull first turns load-more back
 * on, which only sets the flag and never creates a default footer, and then calls onRefreshStart.
 */
package com.lorrofen.flow.commonui.recyclerview;

final class RefreshingListenerBridge implements RecyclerListeners.RecyclerLoadListener {

    private final PullRecyclerView recyclerView;
    private final PullRecyclerView.RefreshingListener refreshingListener;

    private RefreshingListenerBridge(PullRecyclerView recyclerView, PullRecyclerView.RefreshingListener refreshingListener) {
        this.recyclerView = recyclerView;
        this.refreshingListener = refreshingListener;
    }

    public static RecyclerListeners.RecyclerLoadListener create(PullRecyclerView recyclerView, PullRecyclerView.RefreshingListener refreshingListener) {
        return new RefreshingListenerBridge(recyclerView, refreshingListener);
    }

    @Override
    public void onPullRefresh() {
        // Runs before the listener, so a list whose load-more was turned off can load more again
        // after a refresh.
        recyclerView.setCanLoadMore(true);
        refreshingListener.onRefreshStart();
    }


}
