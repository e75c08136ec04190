/*
 * Forwards a click on a preview card's delete icon to the presenter's filter click listener,
 * passing the clicked view and the card's model.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreFilterPreviewModel;

final class FeedMoreFilterClickListener implements View.OnClickListener {

    private final FeedMoreFilterPreviewPresenter2 presenter;
    private final ItemFeedMoreFilterPreviewModel model;

    private FeedMoreFilterClickListener(FeedMoreFilterPreviewPresenter2 presenter, ItemFeedMoreFilterPreviewModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(FeedMoreFilterPreviewPresenter2 presenter, ItemFeedMoreFilterPreviewModel model) {
        return new FeedMoreFilterClickListener(presenter, model);
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the presenter at click time and may be null, in which case the
        // click does nothing.
        if (presenter.clickListener != null) {
            presenter.clickListener.onFilterClick(v, model);
        }
    }
}
