package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;

/**
 * Click handler holding only the model, so the static presenter handler receives no presenter
 * instance.
 */
final class InteractionVideoClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentModel model;

   private InteractionVideoClickListener(ItemFeedInteractionVideoContentModel model) {
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentModel model) {
      return new InteractionVideoClickListener(model);
   }

   @Override
   public void onClick(View view) {
      ItemFeedInteractionVideoContentPresenter.access$10600(model, view);
   }
}
