/*
 * Click handler for a feed item's text. With non-empty content, the first tap on text that can
 * expand opens it up and records that in the model. Later taps, or taps on text that cannot
 * expand, open comments for the entity instead.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import android.text.TextUtils;

final class ContentEntityClickListener implements View.OnClickListener {

    private final ItemFeedContentPresenter presenter;
    private final ItemFeedDataEntity entity;
    private final ItemFeedContentModel model;

    private ContentEntityClickListener(ItemFeedContentPresenter presenter, ItemFeedDataEntity entity, ItemFeedContentModel model) {
        this.presenter = presenter;
        this.entity = entity;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedContentPresenter presenter, ItemFeedDataEntity entity, ItemFeedContentModel model) {
        return new ContentEntityClickListener(presenter, entity, model);
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats both null and "" as empty, so such items ignore the click
        // entirely.
        if (!TextUtils.isEmpty(entity.getContent())) {
            // Example: state 0 and expandable leads to expand and state set to 1, so the next tap
            // sees state 1 and goes to onComment with false.
            if (presenter.contentView.getTextFeedContent().canExpand() && model.getExpandState() == 0) {
                model.setExpandState(1);
                presenter.contentView.getTextFeedContent().expand();
            } else {
                presenter.feedActionListener.onComment(entity, false, model.getFeedPageType());
            }
        }
    }
}
