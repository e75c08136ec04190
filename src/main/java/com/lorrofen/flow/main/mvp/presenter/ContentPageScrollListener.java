/*
 * Pager-selection listener that copies the indicator's state into the content model, so the model
 * holds the visible position, the page total and the scroll offset after every selection.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.widget.CircleViewPagerIndicator;

final class ContentPageScrollListener implements CircleViewPagerIndicator.PagerSelectListener {

    private final ItemFeedContentModel model;

    private ContentPageScrollListener(ItemFeedContentModel model) {
        this.model = model;
    }

    public static CircleViewPagerIndicator.PagerSelectListener create(ItemFeedContentModel model) {
        return new ContentPageScrollListener(model);
    }

    @Override
    public void onPagerSelected(int pagerNum, int totalNum, int currentNum, float _percent) {
        // Mapping to keep in mind: currentNum becomes the left visible position and totalNum is
        // stored as the last pager position; pagerNum is never used.
        model.setLeftFeedVisiblePosition(currentNum);
        model.setLastPagerPosition(totalNum);
        model.setFeedIndicatorOffset(_percent);
    }
}
