/*
 * Plays the video for a view emitted by the detail list through the fragment's video play manager.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * View消费者
 */
final class FeedDetailViewConsumer implements rx.functions.Action1<View> {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailViewConsumer(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<View> create(FeedDetailListPageFragment fragment) {
        return new FeedDetailViewConsumer(fragment);
    }
    
    /**
     * The emitted view must be a FlowFeedVideoPlayer, because it is cast without an instanceof
     * check.
     */
    @Override
    public void call(View view) {
        // Passes the emitted view to the fragment's accessor.
        fragment.videoPlayManager.playVideo((FlowFeedVideoPlayer) view);
    }
}
