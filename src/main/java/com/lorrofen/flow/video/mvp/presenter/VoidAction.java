/*
 * When its RxJava action fires, toggles the brand tags on the video item's view. For videos that
 * MediaUtils does not count as tall, it then hands the video player to the presenter's
 * onVideoReady action. The emitted value is ignored.
 */
package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;
import com.lorrofen.flow.utils.MediaUtils;

final class VoidAction implements Action1 {
   private final ItemFeedVideoContentPresenter presenter;
   private final ItemFeedDataEntity entity;

   private VoidAction(ItemFeedVideoContentPresenter presenter, ItemFeedDataEntity entity) {
      this.presenter = presenter;
      this.entity = entity;
   }

   public static Action1 create(ItemFeedVideoContentPresenter presenter, ItemFeedDataEntity entity) {
      return new VoidAction(presenter, entity);
   }

   @Override
   public void call(Object o) {
      ItemFeedDataEntity.FeedVod feedVod = entity.getFeedVod();
      // The tags toggle on every call, whatever the video's size.
      presenter.view.getBrandTagContainer().toggleTags();
      // Width and height are read from the entity's FeedVod before the null check on onVideoReady,
      // so the entity must carry a FeedVod.
      if (!MediaUtils.isTallVideo(feedVod.getWidth(), feedVod.getHeight()) && presenter.onVideoReady != null) {
          presenter.onVideoReady.call(presenter.view.getVideoFeedPlayer());
      }
   }
}
