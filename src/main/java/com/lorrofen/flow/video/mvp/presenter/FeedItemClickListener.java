/*
 * On click, hands the hot-video presenter, the captured feed entity and the clicked view to the
 * presenter's static showShareSheet. Because the view is passed through, that method receives
 * exactly the view that was tapped.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

final class FeedItemClickListener implements View.OnClickListener {
   private final ItemFeedHotVideoContentPresenter owner;
   private final ItemFeedDataEntity entity;

   private FeedItemClickListener(ItemFeedHotVideoContentPresenter owner, ItemFeedDataEntity entity) {
      this.owner = owner;
      this.entity = entity;
   }

   public static View.OnClickListener create(ItemFeedHotVideoContentPresenter owner, ItemFeedDataEntity entity) {
      return new FeedItemClickListener(owner, entity);
   }

   @Override
   public void onClick(View view) {
      ItemFeedHotVideoContentPresenter.showShareSheet(owner, entity, view);
   }
}
