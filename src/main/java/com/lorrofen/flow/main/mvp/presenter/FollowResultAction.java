/*
 * Handles the boolean result of a follow request started from the feed header's follow button. The
 * page-action report is sent before the result is checked, so a failed follow is reported too, and
 * only the success branch touches the presenter's listeners. The channel id comes from the model's
 * exposure tracker for the captured feed id.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.utils.FeedStatsHelper;

import rx.functions.Action1;

/**
 * Reports the follow and, on success, updates listeners and shows a toast. PAGE_NON pages skip
 * the report only.
 */
final class FollowResultAction implements Action1 {
    private final com.lorrofen.flow.main.mvp.presenter.ItemFeedHeaderPresenter presenter;
    private final com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel model;
    private final FeedExposureTracker statisticsHelper;
    private final java.lang.String feedId;
    private final ItemFeedDataEntity entity;

    private FollowResultAction(ItemFeedHeaderPresenter presenter,
                               ItemFeedHeaderModel model,
                               FeedExposureTracker statisticsHelper,
                               java.lang.String feedId,
                               ItemFeedDataEntity entity) {
        this.presenter = presenter;
        this.model = model;
        this.statisticsHelper = statisticsHelper;
        this.feedId = feedId;
        this.entity = entity;
    }
    
    public static Action1 create(ItemFeedHeaderPresenter presenter, ItemFeedHeaderModel model, FeedExposureTracker statisticsHelper, String feedId, ItemFeedDataEntity entity) {
        return new FollowResultAction(presenter, model, statisticsHelper, feedId, entity);
    }
    
    @Override
    public void call(Object o) {
        Boolean isSuccess = (Boolean) o;

        // toPageType combines the feed page type with the empty-follow flag; PAGE_NON means the
        // action is not reported.
        PageUserActionStatisticsData.PageType pageType = StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow());
        if(pageType != PageUserActionStatisticsData.PageType.PAGE_NON) {
            // Without a tracker the channel is -1, which the next check treats as unknown:
            // RECOMMEND with channel 12 reports with the channel, while RECOMMEND with -1, or any
            // other reported page type, uses the plain report.
            int channelId = statisticsHelper == null ? -1 : statisticsHelper.getExposureChannelId(feedId);
            // A recommend page with a known channel reports with the channel.
            if(pageType == PageUserActionStatisticsData.PageType.RECOMMEND && channelId != -1) {
                FeedStatsHelper.reportPageActionWithChannel(PageUserActionStatisticsData.ActionType.FOLLOW_ACTION, pageType, channelId);
            } else {
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.FOLLOW_ACTION, pageType);
            }
        }
        if (isSuccess) {
            // followMoreListener is optional, but followStateListener is used without a check, so
            // it must be set before a follow can succeed.
            if (presenter.followMoreListener != null) {
                presenter.followMoreListener.onHelperChanged(FollowMoreUserHelper.FollowRecommendUser.builder()
                        .profileUserId(entity.getUserId()).feedId(entity.getFeedId()).build());
            }
            // The relation is read from the entity as it stands when the result arrives and is
            // passed on with the user id.
            int followStateType = entity.getFollowRelation();
            presenter.followStateListener.onCountChanged(entity.getUserId(), followStateType);
            ToastUtils.show(R.string.text_follow_success);
        }
    }
}
