/*
 * Hands a view from the staggered detail page to the pinch-zoom helper and marks a video player so
 * its surface is not released.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * View消费者
 */
final class FeedDetailStaggerViewConsumer implements rx.functions.Action1<View> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerViewConsumer(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<View> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerViewConsumer(fragment);
    }
    
    @Override
    public void call(View view) {
        // Passes the emitted view to the staggered fragment's accessor unchanged.
        if (view instanceof FlowFeedVideoPlayer) {
            ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
        }
        // Views that are not players skip the flag but still start zooming; the flag is set first
        // so it is already in place when the zoom begins.
        fragment.pinchZoomHelper.startZoom(view);
    }
}
