/*
 * Reports a share to statistics each time its Rx source emits, whatever the item is.
 */
package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

import rx.functions.Action1;
import com.lorrofen.flow.statistics.StatisticsReporter;

/**
 * Rx action bound to a presenter and model; each emission reports a share of the model.
 */
final class VideoContentResultSubscriber implements Action1 {
    private final ItemFeedVideoContentPresenter presenter;
    /**
     * Its fields are read when an item is emitted, not at creation, for every value passed to the
     * report.
     */
    private final ItemFeedVideoContentModel model;

    private VideoContentResultSubscriber(ItemFeedVideoContentPresenter presenter,
            ItemFeedVideoContentModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Action1 create(ItemFeedVideoContentPresenter presenter, ItemFeedVideoContentModel model) {
        return new VideoContentResultSubscriber(presenter, model);
    }

    @Override
    public void call(Object unused) {
        // The page type combines the model's feed page type with its empty-follow flag; the
        // position comes from the presenter, computed from the same model.
        StatisticsReporter.reportShare(
                StatisticsReporter.toPageType(model.getFeedPageType(), model.isEmptyFollow()),
                this.presenter.getStatisticsPosition(model));
    }
}
