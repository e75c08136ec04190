/*
 * Implements FeedItemListener for TownFeedFragment. Each item action, with its ItemFeedDataEntity,
 * like flag and FeedPageType, is handed to the fragment's static handleItemAction.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;

final class TownFeedPageTypeCallback implements FeedItemListener {

    private final TownFeedFragment fragment;

    private TownFeedPageTypeCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static FeedItemListener newInstance(TownFeedFragment fragment) {
        return new TownFeedPageTypeCallback(fragment);
    }

    @Override
    public void onItemAction(ItemFeedDataEntity item, boolean isLike, FeedPageType pageType) {
        // The arguments pass through unchanged; the boolean and page type are not checked here.
        TownFeedFragment.handleItemAction(fragment, item, isLike, pageType);
    }
}
