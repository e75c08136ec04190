/*
 * Four-argument rx action for a TownFeedFragment: call casts its arguments to item data, an action
 * string, a Boolean top flag and a page type. It passes them, with the stored fragment, to the
 * static handleItemAction, and any mismatched type throws ClassCastException.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

final class TownFeedItemCallback2 implements rx.functions.Action4 {

    private final TownFeedFragment arg$1;

    private TownFeedItemCallback2(TownFeedFragment feedFragment) {
        arg$1 = feedFragment;
    }

    public static rx.functions.Action4 create(TownFeedFragment feedFragment) {
        return new TownFeedItemCallback2(feedFragment);
    }

    @Override
    public void call(Object feedData, Object action, Object isTop, Object pageType) {
        TownFeedFragment.handleItemAction(arg$1, (ItemFeedDataEntity) feedData, (String) action, (Boolean) isTop, (FeedPageType) pageType);
    }
}
