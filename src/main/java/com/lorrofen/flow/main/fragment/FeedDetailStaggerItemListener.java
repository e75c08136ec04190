/*
 * Progress listener that forwards each count change from a stagger item to the fragment's
 * updateFollowRelation.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ProgressListener;

/**
 * 项监听器
 */
final class FeedDetailStaggerItemListener implements ProgressListener {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerItemListener(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static ProgressListener create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerItemListener(fragment);
    }
    
    @Override
    public void onCountChanged(long newCount, int direction) {
        // Both values pass through unchanged and in the same order: the long count first, then the
        // int value.
        fragment.updateFollowRelation(newCount, direction);
    }
}
