/*
 * Adapts a PullRecyclerView.RefreshingListener to the load-more callback, so each load-more
 * trigger reports onRefreshEnd. RefreshingListenerBridge maps pulls to onRefreshStart, and
 * PullRecyclerView.setOnRefreshingListener installs both.
 */
package com.lorrofen.flow.commonui.recyclerview;

final class LoadMoreListenerBridge implements RecyclerListeners.RecyclerRefreshListener {

    private final PullRecyclerView.RefreshingListener refreshingListener;

    private LoadMoreListenerBridge(PullRecyclerView.RefreshingListener refreshingListener) {
        this.refreshingListener = refreshingListener;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(PullRecyclerView.RefreshingListener refreshingListener) {
        return new LoadMoreListenerBridge(refreshingListener);
    }

    @Override
    public void onLoadMore() {
        refreshingListener.onRefreshEnd();
    }
}
