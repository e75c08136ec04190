/*
 * Rx action paired with ItemRecommendChannelDataAction that forwards its emission to the
 * fragment's static onRoomCacheMissing rather than onRoomCacheLoaded.
 */
package com.lorrofen.flow.main.fragment;

final class ItemRecommendChannelVoidAction implements rx.functions.Action1 {

    private final ItemRecommendChannelFragment fragment;

    private ItemRecommendChannelVoidAction(ItemRecommendChannelFragment recommendChannelFragment) {
        this.fragment = recommendChannelFragment;
    }

    public static rx.functions.Action1 create(ItemRecommendChannelFragment recommendChannelFragment) {
        return new ItemRecommendChannelVoidAction(recommendChannelFragment);
    }

    @Override
    public void call(Object unused) {
        // The (Void) cast accepts only null or a Void, so the forwarded value carries no data.
        ItemRecommendChannelFragment.onRoomCacheMissing(fragment, (Void) unused);
    }
}
