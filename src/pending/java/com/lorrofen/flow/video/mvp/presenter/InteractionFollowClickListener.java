package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;

/**
 * Follow click handler bound to one model; forwards the model and the clicked view to the
 * presenter.
 */
final class InteractionFollowClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;
   private final ItemFeedInteractionVideoContentModel model;

   private InteractionFollowClickListener(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      return new InteractionFollowClickListener(presenter, model);
   }

   @Override
   public void onClick(View view) {
      ItemFeedInteractionVideoContentPresenter.access$11300(presenter, model, view);
   }
}
