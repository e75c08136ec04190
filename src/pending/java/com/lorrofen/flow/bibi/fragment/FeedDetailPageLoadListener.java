package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.SendFeedListener;

import java.util.List;

/**
 * Relays every send event to the fragment unchanged, keeping all six values in the same order for
 * access$10400.
 */
final class FeedDetailPageLoadListener implements SendFeedListener {

    private final ItemBibiFeedDetailFragment fragment;

    private FeedDetailPageLoadListener(ItemBibiFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static SendFeedListener create(ItemBibiFeedDetailFragment fragment) {
        return new FeedDetailPageLoadListener(fragment);
    }

    @Override
    public void onSendFeed(String sendType, long feedId, long commentId, List result, int index, FeedPageType feedPageType) {
        // The list is passed raw and uncopied, so the fragment sees the caller's list itself.
        ItemBibiFeedDetailFragment.access$10400(fragment, sendType, feedId, commentId, result, index, feedPageType);
    }
}
