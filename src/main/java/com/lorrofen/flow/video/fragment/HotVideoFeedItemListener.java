package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.SendFeedListener;

import java.util.List;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.statistics.StatisticsReporter;

/**
 * Forwards all six send-feed arguments to the fragment unchanged and in the same order.
 */
final class HotVideoFeedItemListener implements SendFeedListener {
    private final HotVideoPlayFragment fragment;

    private HotVideoFeedItemListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static SendFeedListener create(HotVideoPlayFragment fragment) {
        return new HotVideoFeedItemListener(fragment);
    }

    @Override
    public void onSendFeed(String arg0, long arg1, long arg2, List arg3, int arg4, FeedPageType arg5) {
        fragment.commentSender.sendComment(null, arg0, arg1, arg2, arg3, "", arg4, arg5);
        StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.COMMENT, fragment.currentFeed);
    }
}
