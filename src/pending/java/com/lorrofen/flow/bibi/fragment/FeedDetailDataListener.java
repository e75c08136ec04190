package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.data.model.bibi.response.ItemBibiFeedDetailResponse;
import com.lorrofen.flow.listener.Callback2;

/**
 * Hands loaded detail data to the fragment.
 */
final class FeedDetailDataListener implements Callback2 {

    private final ItemBibiFeedDetailFragment fragment;

    private FeedDetailDataListener(ItemBibiFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ItemBibiFeedDetailFragment fragment) {
        return new FeedDetailDataListener(fragment);
    }

    @Override
    public void call(Object arg) {
        // The cast throws ClassCastException if the argument is not an ItemBibiFeedDetailData; a
        // null argument passes through unchanged.
        fragment.bindDetailInfo((ItemBibiFeedDetailResponse.ItemBibiFeedDetailData) arg);
    }
}
