/*
 * Handles load-more on the music feed detail list. With music info present and no pull-refresh
 * running, it requests the next feed page for that music ID; otherwise it asks the list to refresh
 * its data.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class MusicFeedDetailRefreshListener implements RecyclerListeners.RecyclerRefreshListener {
    private final MusicFeedDetailFragment fragment;

    private MusicFeedDetailRefreshListener(MusicFeedDetailFragment musicFeedDetailFragment) {
        this.fragment = musicFeedDetailFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(MusicFeedDetailFragment fragment) {
        return new MusicFeedDetailRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        // Without music info there is no ID to request, and the refreshing check keeps a load-more
        // request from starting while the list reports a pull-refresh.
        if (this.fragment.musicInfo != null && !this.fragment.recyclerViewMusicFeed.isRefreshing()) {
            // false here pairs with the true that the pull-refresh listener sets before its own
            // request.
            this.fragment.feedHelper.setRefreshing(false);
            this.fragment.requestFeed(this.fragment.musicInfo.getMusicId());
        } else {
            this.fragment.recyclerViewMusicFeed.refreshData(true);
        }
    }
}
