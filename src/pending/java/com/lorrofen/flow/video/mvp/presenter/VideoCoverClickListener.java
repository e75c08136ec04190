/*
 * Opens the share panel for the bound feed item when its cover is clicked. The click is dropped on
 * a fast double click or when the presenter's view has no live activity. Otherwise the model's
 * feed data and the presenter's share filter, removal listener and comment callback are packed
 * into share parameters and handed to the shared helper.
 */
package com.lorrofen.flow.video.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import android.app.Activity;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.share.ShareHelper;
import com.lorrofen.flow.statistics.StatisticsReporter;

/**
 * Cover click listener forwarding the bound model to access$11200.
 */
final class VideoCoverClickListener implements View.OnClickListener {
    private final ItemFeedVideoContentPresenter presenter;
    private final ItemFeedVideoContentModel model;

    private VideoCoverClickListener(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnClickListener create(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        return new VideoCoverClickListener(presenter, model);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are filtered out before any activity lookup or share setup is done.
        if (!ClickUtils.isFastDoubleClick()) {
            Activity currentActivity = ContextHolder.getActivity(this.presenter.view);
            // A null or finishing activity cannot host the panel, so the click is ignored.
            if (currentActivity != null && !currentActivity.isFinishing()) {
                FeedExposureTracker tracker = model.getStatisticsHelper();
                // Without a statistics helper, the exposure id falls back to an empty string
                // rather than failing.
                String exposureEid = tracker != null ? tracker.getExposureEid(model.getItemFeedData().getFeedId()) : "";
                ItemFeedDataEntity entity = model.getItemFeedData();
                // On share success, the report uses a page type derived from the model's feed page
                // type and empty-follow flag, plus the item's statistics position from the
                // presenter. The lambda reads the model when the share succeeds, not when the
                // click happens.
                ShareHelper.ShareParams shareParams = ShareHelper.ShareParams.builder().activity(currentActivity)
                        .feedData(model.getItemFeedData()).feedId(entity.getFeedId())
                        .userId(entity.getUserId()).shareFilter(this.presenter.shareFilter).privateShow(entity.isPrivateShow())
                        .feedRemovalListener(this.presenter.feedActionListener)
                        .shareContent(new ShareHelper.ShareContent(entity.getContent()))
                        .forbidDownload(entity.isForbidDownload()).exposureEid(exposureEid).feedData(entity)
                        .actionCallback(this.presenter.commentCallback).source("bottom").pageType(FeedPageType.FOLLOW.ordinal())
                        .onShareSuccess(unused -> StatisticsReporter.reportShare(
                                StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow()),
                                this.presenter.getStatisticsPosition(model)))
                        .pageType(model.getFeedPageType().ordinal()).build();
                ShareHelper.getInstance().share(currentActivity, shareParams);
            }
        }
    }
}
