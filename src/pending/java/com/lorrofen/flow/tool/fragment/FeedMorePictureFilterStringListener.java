/*
 * Binds one FeedMorePictureFilterFragment and one ItemAfterHandleData. When the Action1 emits a
 * String, it calls the static onItemResultReady with all three, so each result stays paired with
 * the item it was produced for.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.tool.data.ItemAfterHandleData;

final class FeedMorePictureFilterStringListener implements rx.functions.Action1 {
    private final FeedMorePictureFilterFragment fragment;
    /**
     * Fixed per listener, so a new instance is needed for each item whose result is awaited.
     */
    private final ItemAfterHandleData data;

    private FeedMorePictureFilterStringListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment, ItemAfterHandleData itemAfterHandleData) {
        this.fragment = feedMorePictureFilterFragment;
        this.data = itemAfterHandleData;
    }

    public static rx.functions.Action1 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment, ItemAfterHandleData itemAfterHandleData) {
        return new FeedMorePictureFilterStringListener(feedMorePictureFilterFragment, itemAfterHandleData);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // A non-String item throws ClassCastException, while null passes through.
        FeedMorePictureFilterFragment.onItemResultReady(this.fragment, this.data, (String) obj);
    }
}
