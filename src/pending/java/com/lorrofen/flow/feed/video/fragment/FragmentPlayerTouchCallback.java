/*
 * Adapts FeedDetailVideoPlayer's VideoTouchListener to the fragment's onVideoTouch, passing the
 * view and event on unchanged. Unlike the View.OnTouchListener adapters, onTouch2 returns nothing,
 * so the fragment cannot report whether it consumed the event.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer;

final class FragmentPlayerTouchCallback implements FeedDetailVideoPlayer.VideoTouchListener {
    private final ItemFeedVideoDetailFragment fragment;
    private FragmentPlayerTouchCallback(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    public static FeedDetailVideoPlayer.VideoTouchListener create(ItemFeedVideoDetailFragment fragment) {
        return new FragmentPlayerTouchCallback(fragment);
    }
    @Override
    public void onTouch2(View v, MotionEvent event) {
        fragment.onVideoTouch(v, event);
    }
}
