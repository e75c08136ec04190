package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.listener.ValueCallback;

/**
 * Like-state callback. The value is cast to Boolean and passed on, so a null stays null.
 */
final class FeedLikeStateListener implements ValueCallback {
    private final FeedVideoCommentAndLikeFragment fragment;

    private FeedLikeStateListener(FeedVideoCommentAndLikeFragment fragment) {
        this.fragment = fragment;
    }

    public static ValueCallback create(FeedVideoCommentAndLikeFragment fragment) {
        return new FeedLikeStateListener(fragment);
    }

    @Override
    public void call(Object value) {
        FeedVideoCommentAndLikeFragment.access$9700(fragment, (Boolean) value);
    }
}
