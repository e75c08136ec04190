/*
 * Removes a feed by id from the stagger fragment's adapter by delegating to
 * FeedRemovalListener.AdapterFeedRemover.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.FeedRemovalListener;

/**
 * Feed移除监听器
 */
final class FeedDetailStaggerTextListener implements FeedRemovalListener {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerTextListener(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static FeedRemovalListener create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerTextListener(fragment);
    }
    
    @Override
    public void removeFeed(String feedId) {
        // A new remover wraps fragment.adapter on every call, so removal always targets the
        // adapter the fragment holds at that moment.
        new FeedRemovalListener.AdapterFeedRemover(fragment.adapter).removeFeed(feedId);
    }
}
