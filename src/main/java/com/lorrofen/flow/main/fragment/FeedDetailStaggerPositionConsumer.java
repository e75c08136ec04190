/*
 * Reports a share statistic for the video page type, using the position captured when the consumer
 * was created.
 */
package com.lorrofen.flow.main.fragment;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;

/**
 * 位置消费者
 */
final class FeedDetailStaggerPositionConsumer implements rx.functions.Action1<Void> {
    
    /**
     * The position is the same for every emission, so a new position needs a new consumer.
     */
    private final int position;
    
    private FeedDetailStaggerPositionConsumer(int position) {
        this.position = position;
    }
    
    public static rx.functions.Action1<Void> create(int position) {
        return new FeedDetailStaggerPositionConsumer(position);
    }
    
    @Override
    public void call(Void v) {
        StatisticsReporter.reportShare(PageUserActionStatisticsData.PageType.VIDEO, position);
    }
}
