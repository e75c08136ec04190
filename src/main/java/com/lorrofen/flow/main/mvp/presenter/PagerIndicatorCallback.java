/*
 * Copies the indicator's scroll state into the photo model on each page selection, so the next
 * bind can pass it to updateScrollState and restore the indicator; the selected position is not
 * stored here.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.main.mvp.model.ItemFeedDetailPhotoModel;
import com.lorrofen.flow.widget.CircleViewPagerIndicator;

final class PagerIndicatorCallback implements CircleViewPagerIndicator.PagerSelectListener {

    private final ItemFeedDetailPhotoModel model;

    private PagerIndicatorCallback(ItemFeedDetailPhotoModel model) {
        this.model = model;
    }

    public static CircleViewPagerIndicator.PagerSelectListener create(ItemFeedDetailPhotoModel model) {
        return new PagerIndicatorCallback(model);
    }

    @Override
    public void onPagerSelected(int position, int lastPagerPosition, int leftFeedVisiblePosition, float feedIndicatorOffset) {
        model.setLeftFeedVisiblePosition(leftFeedVisiblePosition);
        model.setLastPagerPosition(lastPagerPosition);
        model.setFeedIndicatorOffset(feedIndicatorOffset);
    }
}
