/*
 * A Callback2 that carries a comment entity and its text until a response arrives. It then hands
 * all three to ItemBibiFeedDetailFragment.onCommentResult with the captured fragment.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;
import com.lorrofen.flow.listener.Callback2;

final class FeedDetailCommentCallback implements Callback2 {

    private final ItemBibiFeedDetailFragment fragment;
    /**
     * Captured in create and passed back unchanged, so the handler knows which comment the
     * response belongs to.
     */
    private final ItemCommentEntity commentEntity;
    private final String text;

    private FeedDetailCommentCallback(ItemBibiFeedDetailFragment itemBibiFeedDetailFragment, ItemCommentEntity itemCommentEntity, String str) {
        this.fragment = itemBibiFeedDetailFragment;
        this.commentEntity = itemCommentEntity;
        this.text = str;
    }

    public static Callback2 create(ItemBibiFeedDetailFragment itemBibiFeedDetailFragment, ItemCommentEntity itemCommentEntity, String str) {
        return new FeedDetailCommentCallback(itemBibiFeedDetailFragment, itemCommentEntity, str);
    }

    @Override
    public void call(Object obj) {
        // The response is cast to SimpleUUIDResponse; any other non-null type fails the cast.
        ItemBibiFeedDetailFragment.onCommentResult(this.fragment, this.commentEntity, this.text, (SimpleUUIDResponse) obj);
    }
}
