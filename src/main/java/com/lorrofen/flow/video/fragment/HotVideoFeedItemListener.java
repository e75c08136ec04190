/*
 * Bridges a send-feed event to the hot-video fragment: the event's values go to the fragment's
 * comment sender, then a comment action is reported for the feed on screen.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.SendFeedListener;

import java.util.List;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.statistics.StatisticsReporter;

final class HotVideoFeedItemListener implements SendFeedListener {
    private final HotVideoPlayFragment fragment;

    private HotVideoFeedItemListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static SendFeedListener create(HotVideoPlayFragment fragment) {
        return new HotVideoFeedItemListener(fragment);
    }

    @Override
    public void onSendFeed(String requestId, long videoDuration, long audioDuration, List atUsers, int feedSendStatus, FeedPageType pageType) {
        // The first argument is passed as null and the text slot as an empty string; the other
        // values pass through unchanged and in order.
        fragment.commentSender.sendComment(null, requestId, videoDuration, audioDuration, atUsers, "", feedSendStatus, pageType);
        // Reported after the send call, against whatever currentFeed holds at that moment.
        StatisticsReporter.reportVideoFeedAction(FeedExposureStatisticsData.VideoActions.COMMENT, fragment.currentFeed);
    }
}
