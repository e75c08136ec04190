package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.listener.Callback2;

/**
 * Forwards an untyped Callback2 value to the fragment as a filter item model.
 */
final class FeedVideoEditFilterItemListener implements Callback2 {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditFilterItemListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static Callback2 create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditFilterItemListener(feedVideoEditFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // Anything that is not a FilterItemModel fails this cast with ClassCastException.
        FeedVideoEditFragment.access$12100(this.fragment, (FilterDataResponse.FilterItemModel) obj);
    }
}
