/*
 * Reports a share statistic when its RxJava action fires and ignores the emitted value.
 * StatisticsReporter.toPageType builds the page type from the model's feed page type and its
 * isEmptyFollow flag, and the presenter's getStatisticsPosition supplies the position for the same
 * model.
 */
package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;

import rx.functions.Action1;
import com.lorrofen.flow.statistics.StatisticsReporter;

final class InteractionVoidAction implements Action1 {
   private final ItemFeedInteractionVideoContentPresenter presenter;
   private final ItemFeedInteractionVideoContentModel model;

   private InteractionVoidAction(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static Action1 create(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      return new InteractionVoidAction(presenter, model);
   }

   @Override
   public void call(Object o) {
      StatisticsReporter.reportShare(
              StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow()), presenter.getStatisticsPosition(model));
   }
}
