/*
 * Sends the detail feed request again, built from the hosting activity's intent, when the recycler
 * calls onLoadMore through its refresh listener.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Feed详情重试监听器
 */
final class FeedDetailRetryListener implements RecyclerListeners.RecyclerRefreshListener {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailRetryListener(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static RecyclerListeners.RecyclerRefreshListener create(FeedDetailListPageFragment fragment) {
        return new FeedDetailRetryListener(fragment);
    }
    
    /**
     * Makes the same request as the empty-state reload; the fragment must be attached so
     * getActivity() is non-null.
     */
    @Override
    public void onLoadMore() {
        // Called on a retry request; the fragment's accessor performs the reload.
        fragment.feedLoadHelper.requestFeeds(fragment.getActivity().getIntent());
    }
}
