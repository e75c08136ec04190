/*
 * Bridges the comment input's send event to the comment manager: each onSendFeed is forwarded to
 * presenter.commentHelper.sendComment with a null first argument and the outside-exposure id
 * added.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.SendFeedListener;
import com.lorrofen.flow.main.mvp.model.ItemFeedDetailBottomModel;

import java.util.List;

final class CommentUpdateAction implements SendFeedListener {

    private final ItemFeedDetailBottomPresenter presenter;
    private final ItemFeedDetailBottomModel model;

    private CommentUpdateAction(ItemFeedDetailBottomPresenter presenter, ItemFeedDetailBottomModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static SendFeedListener create(ItemFeedDetailBottomPresenter presenter, ItemFeedDetailBottomModel model) {
        return new CommentUpdateAction(presenter, model);
    }

    @Override
    public void onSendFeed(String requestId, long videoDuration, long audioDuration, List atUsers, int feedSendStatus, FeedPageType pageType) {
        // Read from the model at send time, not at bind; with no exposure data an empty string is
        // sent instead of an id. presenter.commentHelper is assigned in setCommentHelper, which
        // must run before the first send.
        FeedExposureStatisticsData itemOutsideExposureData = model.getItemFeedData().getItemOutsideExposureData();
        presenter.commentHelper.sendComment(null, requestId,
                videoDuration, audioDuration, atUsers,
                null == itemOutsideExposureData ? "" : itemOutsideExposureData.getId(), feedSendStatus, pageType);
    }
}
