/*
 * Implements FeedItemListener for one FeedVideoListFragment by routing each item action to the
 * fragment's static handleItemAction, passing the entity, flag and page type through unchanged.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;

final class FeedVideoItemListener implements FeedItemListener {

    private final FeedVideoListFragment fragment;

    private FeedVideoItemListener(FeedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    public static FeedItemListener create(FeedVideoListFragment fragment) {
        return new FeedVideoItemListener( fragment );
    }

    @Override
    public void onItemAction(ItemFeedDataEntity entity, boolean flag, FeedPageType pageType) {
        // Unlike the Rx callbacks in this package, these arguments are already typed, so this path
        // performs no casts.
        FeedVideoListFragment.handleItemAction(this.fragment, entity, flag, pageType);
    }
}
