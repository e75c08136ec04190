/*
 * Forwards a pull-to-refresh gesture from the recycler to refreshFeeds on one HotVideoFragment;
 * the factory hides the constructor, so callers see only the RecyclerLoadListener interface.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class HotVideoRetryListener implements RecyclerListeners.RecyclerLoadListener {

    private final HotVideoFragment fragment;

    private HotVideoRetryListener(HotVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerLoadListener create(HotVideoFragment fragment) {
        return new HotVideoRetryListener( fragment );
    }

    @Override
    public void onPullRefresh() {
        this.fragment.refreshFeeds();
    }
}
