/*
 * Click listener that forwards each click to the presenter's onFeedInfoClick, together with the
 * SendFeedInfoData fixed when it was created.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.view.View;

import com.lorrofen.flow.tool.data.SendFeedInfoData;

final class FeedInfoClickListener implements View.OnClickListener {
    private final SendFeedContentPresenter presenter;
    private final SendFeedInfoData feedInfo;

    private FeedInfoClickListener(SendFeedContentPresenter presenter, SendFeedInfoData feedInfo) {
        this.presenter = presenter;
        this.feedInfo = feedInfo;
    }

    /**
     * Returns a new instance on every call; the constructor is private.
     */
    public static View.OnClickListener create(SendFeedContentPresenter presenter, SendFeedInfoData data) {
        return new FeedInfoClickListener(presenter, data);
    }

    @Override
    public void onClick(View view) {
        presenter.onFeedInfoClick(feedInfo, view);
    }
}
