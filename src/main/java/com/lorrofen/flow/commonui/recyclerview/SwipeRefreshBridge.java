/*
 * Forwards the swipe layout's refresh gesture to PullRecyclerView's pullRefreshListener and then
 * marks refreshing, so refreshData resets instead of retrying. With no listener set, nothing
 * happens and the flag is left unchanged.
 */
package com.lorrofen.flow.commonui.recyclerview;

import com.lorrofen.flow.commonui.widget.swipeRefreshLayout.FlowSwipeRefreshLayout;

final class SwipeRefreshBridge implements FlowSwipeRefreshLayout.RefreshListener {

    private final PullRecyclerView recyclerView;

    private SwipeRefreshBridge(PullRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static FlowSwipeRefreshLayout.RefreshListener create(PullRecyclerView recyclerView) {
        return new SwipeRefreshBridge(recyclerView);
    }

    @Override
    public void onRefresh() {
        if (recyclerView.pullRefreshListener != null) {
            recyclerView.pullRefreshListener.onPullRefresh();
            // Set after the listener returns, so a refreshData call made inside onPullRefresh
            // still sees the previous value.
            recyclerView.refreshing = true;
        }
    }
}
