/*
 * Passes a view emitted through RxJava to the collection fragment's video play helper, which
 * selects it as the active feed video player.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

/**
 * 收藏列表视图消费者
 */
final class CollectionViewConsumer implements rx.functions.Action1<View> {
    
    private final CollectionListPageFragment fragment;
    
    private CollectionViewConsumer(CollectionListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<View> create(CollectionListPageFragment fragment) {
        return new CollectionViewConsumer(fragment);
    }
    
    /**
     * The emitted view must be a FlowFeedVideoPlayer, because it is cast without an instanceof
     * check.
     */
    @Override
    public void call(View view) {
        // Passes the emitted view to the fragment's accessor without inspecting it.
        fragment.videoPlayHelper.onPlayerSelected((FlowFeedVideoPlayer) view);
    }
}
