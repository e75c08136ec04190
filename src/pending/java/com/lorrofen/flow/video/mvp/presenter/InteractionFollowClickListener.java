/*
 * Opens the share flow for the bound model's feed item when its view is clicked. A click is
 * dropped if it follows the previous one too quickly, or if the presenter's view has no activity
 * that is still running. Otherwise the click reads the exposure id from the model's tracker and
 * builds share parameters from the feed data and from the presenter's filter, listener and
 * callback. It then hands those parameters to the shared ShareHelper instance.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import android.app.Activity;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.share.ShareHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.statistics.StatisticsReporter;

/**
 * Follow click handler bound to one model; forwards the model and the clicked view to the
 * presenter.
 */
final class InteractionFollowClickListener implements View.OnClickListener {
   private final ItemFeedInteractionVideoContentPresenter presenter;
   private final ItemFeedInteractionVideoContentModel model;

   /**
    * The constructor is private, so instances come only from create.
    */
   private InteractionFollowClickListener(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static View.OnClickListener create(ItemFeedInteractionVideoContentPresenter presenter, ItemFeedInteractionVideoContentModel model) {
      return new InteractionFollowClickListener(presenter, model);
   }

   @Override
   public void onClick(View view) {
      // Ignoring rapid repeat taps keeps one burst of taps from starting several share flows.
      if (ClickUtils.isFastDoubleClick()) {
        return;
      }
      Activity currentActivity = ContextHolder.getActivity(presenter.view);
      // The share flow is built around this activity, so it stops if the activity is gone or
      // finishing.
      if (currentActivity == null || currentActivity.isFinishing()) {
        return;
      }
      FeedExposureTracker statisticsHelper = model.getStatisticsHelper();
      // The tracker is optional; without one, an empty string is passed instead of a lookup by
      // feed id.
      String exposureEid = statisticsHelper != null ? statisticsHelper.getExposureEid(model.getItemFeedData().getFeedId()) : "";
      ItemFeedDataEntity itemFeedData = model.getItemFeedData();
      // The success lambda reads the page type, the empty-follow flag and the presenter's position
      // for the model only after a share succeeds, not at click time.
      ShareHelper.ShareParams shareConfig = ShareHelper.ShareParams.builder()
        .activity(currentActivity)
        .feedData(model.getItemFeedData())
        .feedId(itemFeedData.getFeedId())
        .userId(itemFeedData.getUserId())
        .shareFilter(presenter.tagFilter)
        .privateShow(itemFeedData.isPrivateShow())
        .feedRemovalListener(presenter.shareListener)
        .shareContent(new ShareHelper.ShareContent(itemFeedData.getContent()))
        .forbidDownload(itemFeedData.isForbidDownload())
        .exposureEid(exposureEid)
        .feedData(itemFeedData)
        .actionCallback(presenter.shareCallback)
        .source("bottom")
        .pageType(FeedPageType.FOLLOW.ordinal())
        .onShareSuccess(ignored -> StatisticsReporter.reportShare(
          StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow()), presenter.getStatisticsPosition(model)))
        .pageType(model.getFeedPageType().ordinal())
        .build();
      ShareHelper.getInstance().share(currentActivity, shareConfig);
   }
}
