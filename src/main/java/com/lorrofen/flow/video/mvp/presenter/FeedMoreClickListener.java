/*
 * Decides what a tap on the "more" control does for one feed: it first expands collapsed content
 * text, and on later taps opens the comment screen through the presenter's itemListener. The
 * expand state lives in the model, so it carries over from one click to the next.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import android.text.TextUtils;

/**
 * "More" click listener holding both entity and model, so the click sees the bind-time pair even
 * after rebinds.
 */
final class FeedMoreClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ItemFeedVideoContentModel model;

    private FeedMoreClickListener(ItemFeedVideoContentPresenter presenter,
            ItemFeedDataEntity entity,
            ItemFeedVideoContentModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter,
            ItemFeedDataEntity entity,
            ItemFeedVideoContentModel model) {
        return new FeedMoreClickListener(presenter, entity, model);
    }

    @Override
    public void onClick(View view) {
        // Feeds with empty or null content ignore the click entirely.
        if (!TextUtils.isEmpty(this.entity.getContent())) {
            // Example: collapsed text with state 0 sets state 1 and expands; the next tap fails
            // this test and opens comments with the flag false.
            if (this.presenter.view.getTextFeedContent().isShrunk() && model.getExpandState() == 0) {
                model.setExpandState(1);
                this.presenter.view.getTextFeedContent().expand();
            } else {
                this.presenter.itemListener.openComment(this.entity, false, model.getFeedPageType());
            }
        }
    }
}
