/*
 * Adapts an RxJava Action1 callback into a call to the hot-video presenter's static
 * recordAfterView, using the feed entity captured at creation and the emitted value as the view.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Action1;

final class FeedItemViewAction implements Action1 {
   private final ItemFeedHotVideoContentPresenter owner;
   private final ItemFeedDataEntity entity;

   private FeedItemViewAction(ItemFeedHotVideoContentPresenter owner, ItemFeedDataEntity entity) {
      this.owner = owner;
      this.entity = entity;
   }

   public static Action1 create(ItemFeedHotVideoContentPresenter owner, ItemFeedDataEntity entity) {
      return new FeedItemViewAction(owner, entity);
   }

   @Override
   public void call(Object o) {
      // The raw Action1 receives Object, so the emitting source must deliver a View; any other
      // type throws ClassCastException here.
      ItemFeedHotVideoContentPresenter.recordAfterView(owner, entity, (View)o);
   }
}
