package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.listener.Callback2;

/**
 * Forwards a selected filter to a separate handler from the one FeedVideoEditFilterItemListener
 * calls, so the two must not be swapped.
 */
final class FeedVideoEditFilterSelectListener implements Callback2 {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditFilterSelectListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static Callback2 create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditFilterSelectListener(feedVideoEditFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // A value of any other type fails this cast with ClassCastException.
        FeedVideoEditFragment.access$12000(this.fragment, (FilterDataResponse.FilterItemModel) obj);
    }
}
