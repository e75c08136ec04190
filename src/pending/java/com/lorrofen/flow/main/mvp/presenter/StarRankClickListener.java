/*
 * A click listener tied to one star rank data item and its model; each click passes both, with the
 * clicked view, to ItemRecommendStarRankPresenter's lambda$bindStarRankData$4.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.main.mvp.model.ItemRecommendStarRankModel;

final class StarRankClickListener implements View.OnClickListener {
    private final ItemRecommendStarRankPresenter presenter;
    /**
     * Captured at creation, so each listener keeps the data it was made with, whatever the
     * presenter binds later.
     */
    private final RecChannelFeedResponse.StarRankTop3Data starRankData;
    private final ItemRecommendStarRankModel model;

    private StarRankClickListener(ItemRecommendStarRankPresenter presenter, RecChannelFeedResponse.StarRankTop3Data data, ItemRecommendStarRankModel model) {
        this.presenter = presenter;
        this.starRankData = data;
        this.model = model;
    }

    public static View.OnClickListener create(ItemRecommendStarRankPresenter presenter, RecChannelFeedResponse.StarRankTop3Data data, ItemRecommendStarRankModel model) {
        return new StarRankClickListener(presenter, data, model);
    }

    @Override
    public void onClick(View v) {
        presenter.lambda$bindStarRankData$4(starRankData, model, v);
    }
}
