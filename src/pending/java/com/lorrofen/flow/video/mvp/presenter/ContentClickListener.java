package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

/**
 * Click handler holding only the model; the static presenter handler receives no presenter
 * instance.
 */
final class ContentClickListener implements View.OnClickListener {
   private final ItemFeedVideoContentModel model;

   private ContentClickListener(ItemFeedVideoContentModel model) {
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedVideoContentModel model) {
      return new ContentClickListener(model);
   }

   @Override
   public void onClick(View view) {
      ItemFeedVideoContentPresenter.access$10600(model, view);
   }
}
