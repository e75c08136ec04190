/*
 * Progress listener that passes each count change straight to the list fragment's
 * updateFollowRelation.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.ProgressListener;

/**
 * Feed详情项监听器
 */
final class FeedDetailItemListener implements ProgressListener {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailItemListener(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static ProgressListener create(FeedDetailListPageFragment fragment) {
        return new FeedDetailItemListener(fragment);
    }
    
    @Override
    public void onCountChanged(long viewCount, int isFollowing) {
        // The arguments are not converted and keep their order: the long count first, then the int
        // following value.
        fragment.updateFollowRelation(viewCount, isFollowing);
    }
}
