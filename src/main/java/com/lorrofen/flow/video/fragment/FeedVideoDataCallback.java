package com.lorrofen.flow.video.fragment;

import java.util.List;

/**
 * On success refreshes or appends the fragment's feeds, by the refresh flag it was created with,
 * and saves them; on failure calls onLoadError.
 */
final class FeedVideoDataCallback implements rx.functions.Action2 {
    private final FeedVideoDataFragment fragment;
    private final boolean isRefresh;

    private FeedVideoDataCallback(FeedVideoDataFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    public static rx.functions.Action2 create(FeedVideoDataFragment fragment, boolean isRefresh) {
        return new FeedVideoDataCallback(fragment, isRefresh);
    }

    @Override
    public void call(Object success, Object feeds) {
        // The casts fail if the caller supplies values of other types.
        if ((Boolean) success) {
            if (isRefresh) {
                fragment.refreshFeedData((List) feeds);
                fragment.saveFeedVideoData((List) feeds);
            } else {
                fragment.appendFeedData((List) feeds);
                fragment.saveFeedVideoData((List) feeds);
            }
        } else {
            fragment.onLoadError();
        }
    }
}
