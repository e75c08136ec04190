/*
 * Starts the fragment's zoom on a view from the detail list and first stops a video player's
 * surface from being released.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * Feed详情视图消费者
 */
final class FeedDetailRefreshConsumer implements rx.functions.Action1<View> {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailRefreshConsumer(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<View> create(FeedDetailListPageFragment fragment) {
        return new FeedDetailRefreshConsumer(fragment);
    }
    
    @Override
    public void call(View data) {
        // Hands the emitted view to the fragment; the view is not inspected here.
        if (data instanceof FlowFeedVideoPlayer) {
            ((FlowFeedVideoPlayer) data).setNeedReleaseSurface(false);
        }
        // Every view reaches the zoom helper; only FlowFeedVideoPlayer instances have the surface
        // flag set beforehand.
        fragment.zoomViewHelper.startZoom(data);
    }
}
