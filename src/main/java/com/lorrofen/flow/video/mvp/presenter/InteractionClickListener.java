/*
 * Opens the feed detail for an interaction video item by passing the model's feed data to the
 * presenter's openFeedDetail. The data is read from the model on each click rather than captured
 * at creation, so later changes to the model are seen.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;

final class InteractionClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;
   private final ItemFeedInteractionVideoContentModel model;

   private InteractionClickListener(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      return new InteractionClickListener(presenter, model);
   }

   @Override
   public void onClick(View view) {
      // Uses the same "-001" argument as FeedEntityClickListener2.
      presenter.openFeedDetail(model.getItemFeedData(), "-001");
   }
}
