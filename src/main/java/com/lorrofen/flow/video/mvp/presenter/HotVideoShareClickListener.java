package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedHotVideoContentModel;

/**
 * Share-button click handler bound to one hot-video model; the click goes to the presenter with
 * that model and the view.
 */
final class HotVideoShareClickListener implements View.OnClickListener {
   private final ItemFeedHotVideoContentPresenter owner;
   private final ItemFeedHotVideoContentModel model;

   private HotVideoShareClickListener(ItemFeedHotVideoContentPresenter owner, ItemFeedHotVideoContentModel model) {
      this.owner = owner;
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedHotVideoContentPresenter owner, ItemFeedHotVideoContentModel model) {
      return new HotVideoShareClickListener(owner, model);
   }

   @Override
   public void onClick(View view) {
      owner.playVideo(model);
   }
}
