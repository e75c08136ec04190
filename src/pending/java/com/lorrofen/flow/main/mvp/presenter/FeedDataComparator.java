/*
 * Supplies a single shared Comparator whose ordering comes entirely from
 * ItemSendFeedStatusPresenter.compareFeedData.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;

import java.util.Comparator;

final class FeedDataComparator implements Comparator {

    private static final FeedDataComparator INSTANCE = new FeedDataComparator();

    private FeedDataComparator() {}

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast, so sorting anything other than ItemPrepareSendFeedData throws
        // ClassCastException.
        return ItemSendFeedStatusPresenter.compareFeedData(
                ((ItemPrepareSendFeedData)o1),
                ((ItemPrepareSendFeedData)o2)
        );
    }
}
