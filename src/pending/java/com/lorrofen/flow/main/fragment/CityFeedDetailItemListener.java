/*
 * A four-argument RxJava action that forwards item events to
 * CityFeedDetailFragment.handleItemAction. It casts the arguments, in order, to the feed entity,
 * text, flag and page type.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

final class CityFeedDetailItemListener implements rx.functions.Action4 {

    private final CityFeedDetailFragment fragment;

    private CityFeedDetailItemListener(CityFeedDetailFragment cityFeedDetailFragment) {
        this.fragment = cityFeedDetailFragment;
    }

    public static rx.functions.Action4 create(CityFeedDetailFragment cityFeedDetailFragment) {
        return new CityFeedDetailItemListener(cityFeedDetailFragment);
    }

    @Override
    public void call(Object feed, Object text, Object flag, Object pageType) {
        CityFeedDetailFragment.handleItemAction(this.fragment, (ItemFeedDataEntity) feed, (String) text, (Boolean) flag, (FeedPageType) pageType);
    }
}
