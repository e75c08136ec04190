/*
 * Updates the like tip for each feed item the detail list emits: it dismisses the current tip,
 * then shows the tip again for this item when the fragment's check passes.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Feed详情项消费者
 */
final class FeedDetailItemConsumer implements rx.functions.Action2<ItemFeedDataEntity, Boolean> {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailItemConsumer(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action2<ItemFeedDataEntity, Boolean> create(FeedDetailListPageFragment fragment) {
        return new FeedDetailItemConsumer(fragment);
    }
    
    @Override
    public void call(ItemFeedDataEntity item, Boolean data) {
        // Forwards the item together with the boxed flag, in that order, to the fragment.
        fragment.likeTipController.dismiss();
        // Dismissing first keeps an old tip from staying on screen when this item fails the check.
        if (fragment.shouldShowLikeTip(item)) {
            // The feed is set before show so the tip displays this item.
            fragment.likeTipController.setFeed(item);
            fragment.likeTipController.show();
        }
    }
}
