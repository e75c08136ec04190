/*
 * Forwards feed item actions to a CityFeedDetailFragment: the listener keeps the fragment given to
 * create. Each onItemAction passes the item data, the popular-area flag and the page type
 * unchanged to the static handleItemAction.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;

/**
 * item点击回调
 */
final class CityFeedItemCallback2 implements FeedItemListener {

    private final CityFeedDetailFragment arg$1;

    private CityFeedItemCallback2(CityFeedDetailFragment cityFeedDetailFragment) {
        arg$1 = cityFeedDetailFragment;
    }

    public static FeedItemListener create(CityFeedDetailFragment cityFeedDetailFragment) {
        return new CityFeedItemCallback2(cityFeedDetailFragment);
    }

    @Override
    public void onItemAction(ItemFeedDataEntity feedData, boolean isPopularArea, FeedPageType pageType) {
        CityFeedDetailFragment.handleItemAction(arg$1, feedData, isPopularArea, pageType);
    }
}
