/*
 * Forwards an avatar click on an interaction video item to the presenter's interactionListener as
 * onFeedItemClick, passing the model's feed data and page type.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;

final class InteractionAvatarClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;
   private final ItemFeedInteractionVideoContentModel model;

   private InteractionAvatarClickListener(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      return new InteractionAvatarClickListener(presenter, model);
   }

   @Override
   public void onClick(View view) {
      // The listener field is read at click time; when it is null the click is dropped.
      if (presenter.interactionListener != null) {
        // The true flag separates this avatar path from InteractionDeleteClickListener, which
        // sends false to the same callback.
        presenter.interactionListener.onFeedItemClick(model.getItemFeedData(), true, model.getFeedPageType());
      }
   }
}
