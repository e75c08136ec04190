/*
 * Reports a share statistic that carries the index fixed at creation and a page type derived from
 * the recommend feed type.
 */
package com.lorrofen.flow.main.fragment;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.data.model.type.FeedPageType;

/**
 * 索引消费者
 */
final class FeedDetailStaggerIndexConsumer implements rx.functions.Action1<Void> {
    
    private final int index;
    
    private FeedDetailStaggerIndexConsumer(int index) {
        this.index = index;
    }
    
    public static rx.functions.Action1<Void> create(int index) {
        return new FeedDetailStaggerIndexConsumer(index);
    }
    
    @Override
    public void call(Void data) {
        // toPageType runs on every emission with RECOMMEND and false, so each report recomputes
        // the same page type.
        StatisticsReporter.reportShare(
                StatisticsReporter.toPageType(FeedPageType.RECOMMEND, false), index);
    }
}
