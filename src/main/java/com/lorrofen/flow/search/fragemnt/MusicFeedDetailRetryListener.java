/*
 * Handles pull-to-refresh on the music feed detail list by resetting the fragment's paging state
 * and requesting the feed again from the start. It shares nextCursor, page and feedHelper's
 * refreshing flag with the load-more listener, which continues from wherever this leaves them.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class MusicFeedDetailRetryListener implements RecyclerListeners.RecyclerLoadListener {
    private final MusicFeedDetailFragment fragment;

    private MusicFeedDetailRetryListener(MusicFeedDetailFragment musicFeedDetailFragment) {
        this.fragment = musicFeedDetailFragment;
    }

    public static RecyclerListeners.RecyclerLoadListener create(MusicFeedDetailFragment fragment) {
        return new MusicFeedDetailRetryListener(fragment);
    }

    @Override
    public void onPullRefresh() {
        // Without music info the pull does nothing.
        if (this.fragment.musicInfo != null) {
            this.fragment.recyclerViewMusicFeed.setCanLoadMore(true);
            this.fragment.feedHelper.setRefreshing(true);
            // Both the cursor and the page counter go back to 0 before requestFeed runs, so the
            // request starts at the first page.
            this.fragment.nextCursor = 0;
            this.fragment.page = 0;
            this.fragment.requestFeed(this.fragment.musicInfo.getMusicId());
        }
    }
}
