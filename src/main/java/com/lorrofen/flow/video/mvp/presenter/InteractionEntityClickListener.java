/*
 * Toggles the like state of an interaction video item: a click on a liked feed calls dislikeFeed,
 * otherwise likeFeed, both with the model captured at creation.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;

final class InteractionEntityClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;
   private final ItemFeedDataEntity entity;
   private final ItemFeedInteractionVideoContentModel model;

   private InteractionEntityClickListener(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedDataEntity entity, ItemFeedInteractionVideoContentModel model) {
      this.presenter = presenter;
      this.entity = entity;
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedDataEntity entity, ItemFeedInteractionVideoContentModel model) {
      return new InteractionEntityClickListener(presenter, entity, model);
   }

   @Override
   public void onClick(View view) {
      // The flag is read from the captured entity, not from the model, at click time, so whatever
      // updates the like state must update this entity for consecutive clicks to alternate.
      if (entity.isFeedLikeFlag()) {
        presenter.dislikeFeed(model);
      } else {
        presenter.likeFeed(model, false);
      }
   }
}
