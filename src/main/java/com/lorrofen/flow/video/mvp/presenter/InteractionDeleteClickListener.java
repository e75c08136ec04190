/*
 * Handles a click on an interaction item's text. The first click on collapsed, expandable text
 * expands it, and later clicks are reported to the presenter's interactionListener as an item
 * click. Items with empty content ignore the click.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import android.text.TextUtils;

final class InteractionDeleteClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;
   private final ItemFeedDataEntity entity;
   private final ItemFeedInteractionVideoContentModel model;

   private InteractionDeleteClickListener(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedDataEntity entity, ItemFeedInteractionVideoContentModel model) {
      this.presenter = presenter;
      this.entity = entity;
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedDataEntity entity, ItemFeedInteractionVideoContentModel model) {
      return new InteractionDeleteClickListener(presenter, entity, model);
   }

   @Override
   public void onClick(View view) {
      // TextUtils.isEmpty treats null and "" alike, so missing content means no action at all.
      if (!TextUtils.isEmpty(entity.getContent())) {
        // Trace: expandable text with expandState 0 is set to 1 and expanded; the next click sees
        // 1 and reaches onFeedItemClick.
        if (presenter.view.getTextFeedContent().isExpandable() && model.getExpandState() == 0) {
          // Storing the state on the model makes the next click take the else branch even while
          // isExpandable still returns true.
          model.setExpandState(1);
          presenter.view.getTextFeedContent().expand();
        } else {
          presenter.interactionListener.onFeedItemClick(entity, false, model.getFeedPageType());
        }
      }
   }
}
