/*
 * Forwards a click and the clicked view to the static handler on
 * SendFeedMorePreviewPresenter$FeedMoreFilterPreviewAdapter$1, with the adapter captured when the
 * listener was created.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

final class FeedMoreFilterAdapterClickListener implements View.OnClickListener {
    private final SendFeedMorePreviewPresenter$FeedMoreFilterPreviewAdapter$1 adapter;

    private FeedMoreFilterAdapterClickListener(SendFeedMorePreviewPresenter$FeedMoreFilterPreviewAdapter$1 adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(SendFeedMorePreviewPresenter$FeedMoreFilterPreviewAdapter$1 adapter) {
        return new FeedMoreFilterAdapterClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        SendFeedMorePreviewPresenter$FeedMoreFilterPreviewAdapter$1.access$9600(adapter ,v);
    }
}
