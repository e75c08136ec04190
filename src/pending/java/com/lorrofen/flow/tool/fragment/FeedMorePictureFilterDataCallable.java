/*
 * Defers work on one ItemAfterHandleData: call() runs FeedMorePictureFilterFragment's static
 * processItemData on the stored item and returns its result, with no fragment instance involved.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.tool.data.ItemAfterHandleData;

import java.util.concurrent.Callable;

final class FeedMorePictureFilterDataCallable implements Callable {
    /**
     * Captured at creation, so each item needs its own Callable from create().
     */
    private final ItemAfterHandleData data;

    private FeedMorePictureFilterDataCallable(ItemAfterHandleData itemAfterHandleData) {
        this.data = itemAfterHandleData;
    }

    public static Callable create(ItemAfterHandleData itemAfterHandleData) {
        return new FeedMorePictureFilterDataCallable(itemAfterHandleData);
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return FeedMorePictureFilterFragment.processItemData(this.data);
    }
}
