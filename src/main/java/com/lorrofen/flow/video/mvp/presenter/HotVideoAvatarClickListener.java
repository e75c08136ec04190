/*
 * Sends an avatar click to the hot-video presenter's openProfile with the model captured at
 * creation; both fields are final, so a view rebound to another model needs a fresh listener from
 * create.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedHotVideoContentModel;

final class HotVideoAvatarClickListener implements View.OnClickListener {
   private final ItemFeedHotVideoContentPresenter owner;
   private final ItemFeedHotVideoContentModel model;

   private HotVideoAvatarClickListener(ItemFeedHotVideoContentPresenter owner, ItemFeedHotVideoContentModel model) {
      this.owner = owner;
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedHotVideoContentPresenter owner, ItemFeedHotVideoContentModel model) {
      return new HotVideoAvatarClickListener(owner, model);
   }

   @Override
   public void onClick(View view) {
      owner.openProfile(model);
   }
}
