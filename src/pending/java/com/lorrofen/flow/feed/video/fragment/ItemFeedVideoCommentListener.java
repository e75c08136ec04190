/*
 * Takes the updated feed entity from a comment callback, stores it on the fragment, and redraws
 * the fragment from it.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.ValueCallback;

/**
 * Comment callback. The value must be an ItemFeedDataEntity, because any other type fails the
 * cast.
 */
final class ItemFeedVideoCommentListener implements ValueCallback {
    private final ItemFeedVideoDetailFragment fragment;

    private ItemFeedVideoCommentListener(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static ValueCallback create(ItemFeedVideoDetailFragment fragment) {
        return new ItemFeedVideoCommentListener(fragment);
    }

    @Override
    public void call(Object value) {
        // The field is set before showFeedData runs, so fragment code that reads feedEntity during
        // or after the redraw sees this entity.
        fragment.feedEntity = (ItemFeedDataEntity) value;
        fragment.showFeedData((ItemFeedDataEntity) value);
    }
}
