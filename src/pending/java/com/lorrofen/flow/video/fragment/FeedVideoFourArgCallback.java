/*
 * Adapts an RxJava Action4 to FeedVideoListFragment.handleItemEvent, unpacking four untyped
 * arguments into a feed entity, a String, a Boolean and a page type, with the bound fragment
 * placed first.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

final class FeedVideoFourArgCallback implements rx.functions.Action4 {

    private final FeedVideoListFragment fragment;

    private FeedVideoFourArgCallback(FeedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action4 create(FeedVideoListFragment fragment) {
        return new FeedVideoFourArgCallback( fragment );
    }

    @Override
    public void call(Object entity, Object text, Object flag, Object pageType) {
        // Arguments must arrive in this order; any type mismatch throws ClassCastException before
        // the handler runs.
        FeedVideoListFragment.handleItemEvent(this.fragment, (ItemFeedDataEntity) entity, (String) text, (Boolean) flag, (FeedPageType) pageType);
    }
}
