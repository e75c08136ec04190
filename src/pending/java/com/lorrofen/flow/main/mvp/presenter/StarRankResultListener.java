/*
 * A result listener that passes each URL it receives, with the presenter it was made for, to the
 * static ItemRecommendStarRankPresenter.access$9700.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.listener.ResultListener;

final class StarRankResultListener implements ResultListener {
    private final ItemRecommendStarRankPresenter presenter;

    private StarRankResultListener(ItemRecommendStarRankPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultListener create(ItemRecommendStarRankPresenter presenter) {
        return new StarRankResultListener(presenter);
    }

    @Override
    public void onResult(String url) {
        ItemRecommendStarRankPresenter.access$9700(presenter, url);
    }
}
