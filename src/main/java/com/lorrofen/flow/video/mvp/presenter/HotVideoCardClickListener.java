/*
 * Lets a tap anywhere on a hot-video card reach the same playVideo entry point that
 * HotVideoCoverClickListener uses, so changes to how playback starts belong in playVideo rather
 * than in either listener.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedHotVideoContentModel;

/**
 * Whole-card click handler bound to one hot-video model; the click starts that model's video.
 */
final class HotVideoCardClickListener implements View.OnClickListener {
   private final ItemFeedHotVideoContentPresenter owner;
   private final ItemFeedHotVideoContentModel model;

   private HotVideoCardClickListener(ItemFeedHotVideoContentPresenter owner, ItemFeedHotVideoContentModel model) {
      this.owner = owner;
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedHotVideoContentPresenter owner, ItemFeedHotVideoContentModel model) {
      return new HotVideoCardClickListener(owner, model);
   }

   @Override
   public void onClick(View view) {
      owner.playVideo(model);
   }
}
