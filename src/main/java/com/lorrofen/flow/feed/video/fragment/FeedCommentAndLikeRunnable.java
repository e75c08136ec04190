/*
 * Wraps FeedVideoCommentAndLikeFragment.showKeyboardAndFocus in a Runnable so the call can be
 * posted or delayed, and it then runs on whichever thread executes it.
 */
package com.lorrofen.flow.feed.video.fragment;

final class FeedCommentAndLikeRunnable implements Runnable {
    private final FeedVideoCommentAndLikeFragment fragment;

    private FeedCommentAndLikeRunnable(FeedVideoCommentAndLikeFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(FeedVideoCommentAndLikeFragment fragment) {
        return new FeedCommentAndLikeRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showKeyboardAndFocus();
    }
}
