package com.lorrofen.flow.commonui.recyclerview;

/**
 * The callbacks a pulling list (PullRecyclerView) reports to its owner.
 */
public interface RecyclerListeners {

    /** Told when the user pulls the list down to refresh it. */
    interface RecyclerLoadListener {
        void onPullRefresh();
    }

    /** Told when the list scrolls near its end and the next page should be loaded. */
    interface RecyclerRefreshListener {
        void onLoadMore();
    }

    /** Told when a failed page should be loaded again (retry from the footer or on scroll). */
    interface RecyclerEmptyListener {
        void onReload();
    }
}
