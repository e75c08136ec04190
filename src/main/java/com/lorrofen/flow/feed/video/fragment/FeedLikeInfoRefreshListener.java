/*
 * Handles a load-more request for FeedTotalLikeInfoFragment: onLoadMore, the
 * RecyclerRefreshListener callback, calls the fragment's static loadMoreLikeInfo on the fragment
 * given to create.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerRefreshListener;

final class FeedLikeInfoRefreshListener implements RecyclerRefreshListener {
    private final FeedTotalLikeInfoFragment fragment;

    private FeedLikeInfoRefreshListener(FeedTotalLikeInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerRefreshListener create(FeedTotalLikeInfoFragment fragment) {
        return new FeedLikeInfoRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        FeedTotalLikeInfoFragment.loadMoreLikeInfo(fragment);
    }
}
