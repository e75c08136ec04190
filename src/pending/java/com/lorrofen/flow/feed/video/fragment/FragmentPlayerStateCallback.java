/*
 * Completion listener for FeedDetailVideoPlayer that calls the held fragment's onVideoComplete
 * each time the player reports completion. It holds the fragment through a final field.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer;

final class FragmentPlayerStateCallback implements FeedDetailVideoPlayer.VideoCompleteListener {
    private final ItemFeedVideoDetailFragment fragment;
    private FragmentPlayerStateCallback(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    public static FeedDetailVideoPlayer.VideoCompleteListener create(ItemFeedVideoDetailFragment fragment) {
        return new FragmentPlayerStateCallback(fragment);
    }
    @Override
    public void onComplete() {
        fragment.onVideoComplete();
    }
}
