package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;

/**
 * Rx action for Void events bound to one entity; any other non-null argument fails the cast.
 */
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
      ItemFeedVideoContentPresenter.access$11600(presenter, entity, (Void)o);
   }
}
