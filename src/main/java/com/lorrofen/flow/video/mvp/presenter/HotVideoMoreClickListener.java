package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * "More" click handler bound to one hot-video feed; it opens that feed's share sheet.
 */
final class HotVideoMoreClickListener implements View.OnClickListener {
   private final ItemFeedHotVideoContentPresenter owner;
   private final ItemFeedDataEntity feed;

   private HotVideoMoreClickListener(ItemFeedHotVideoContentPresenter owner, ItemFeedDataEntity feed) {
      this.owner = owner;
      this.feed = feed;
   }

   public static View.OnClickListener create(ItemFeedHotVideoContentPresenter owner, ItemFeedDataEntity feed) {
      return new HotVideoMoreClickListener(owner, feed);
   }

   @Override
   public void onClick(View view) {
      ItemFeedHotVideoContentPresenter.showShareSheet(owner, feed, view);
   }
}
