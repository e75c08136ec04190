/*
 * Opens the detail screen for one feed entity through the interaction presenter's openFeedDetail
 * when the view is clicked. The entity is captured at creation, so the listener keeps acting on it
 * even if the view later shows other data.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

final class FeedEntityClickListener2 implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;
   private final ItemFeedDataEntity entity;

   private FeedEntityClickListener2(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedDataEntity entity) {
      this.presenter = presenter;
      this.entity = entity;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedDataEntity entity) {
      return new FeedEntityClickListener2(presenter, entity);
   }

   @Override
   public void onClick(View view) {
      // Passes the same fixed "-001" argument that InteractionClickListener uses.
      presenter.openFeedDetail(entity, "-001");
   }
}
