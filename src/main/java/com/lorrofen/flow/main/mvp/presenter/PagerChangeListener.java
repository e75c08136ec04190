/*
 * Listens to the topic page indicator and saves its left positions and offset into the topic
 * model, so a later bind can restore them through updateScrollState. It also resizes the pager to
 * the newly selected page's height, measured from the presenter's shared topicGroups.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.main.mvp.model.ItemRecommendTopicModel;
import com.lorrofen.flow.widget.CircleViewPagerIndicator;

final class PagerChangeListener implements CircleViewPagerIndicator.PagerSelectListener {
    private final RecommendTopicPresenter presenter;
    private final ItemRecommendTopicModel model;

    private PagerChangeListener(RecommendTopicPresenter presenter, ItemRecommendTopicModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static CircleViewPagerIndicator.PagerSelectListener create(RecommendTopicPresenter presenter, ItemRecommendTopicModel model) {
        return new PagerChangeListener(presenter, model);
    }

    @Override
    public void onPagerSelected(int pagerPosition, int leftPosition, int visibleLeftPosition, float pagerOffset) {
        model.setLeftVisiblePosition(visibleLeftPosition);
        model.setLastPagerPosition(leftPosition);
        model.setIndicatorOffset(pagerOffset);
        presenter.setPagerHeight(presenter.measurePageHeight(presenter.topicGroups, pagerPosition));
    }
}
