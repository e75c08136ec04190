/*
 * Wraps a deferred call to FeedMoreFilterPreviewPresenter.applyBrandTag. The tag container, brand
 * data and card view are captured when the runnable is created, so the call can be queued and
 * later run with those same arguments.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.tool.mvp.view.ItemFeedMoreFilterCardView;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

final class BrandTagRunnable implements Runnable {

    private final FeedMoreFilterPreviewPresenter presenter;
    private final DragTagContainerView tagContainer;
    private final ItemBrandInfoData brandInfo;
    private final ItemFeedMoreFilterCardView cardView;

    private BrandTagRunnable(FeedMoreFilterPreviewPresenter presenter, DragTagContainerView tagContainer, ItemBrandInfoData brandInfo, ItemFeedMoreFilterCardView cardView) {

        this.presenter = presenter;
        this.tagContainer = tagContainer;
        this.brandInfo = brandInfo;
        this.cardView = cardView;

    }

    /**
     * The constructor is private, so this factory is the only way to build one, and callers see
     * only the Runnable interface.
     */
    public static Runnable create(FeedMoreFilterPreviewPresenter presenter, DragTagContainerView tagContainer, ItemBrandInfoData brandInfo, ItemFeedMoreFilterCardView cardView) {

        return new BrandTagRunnable(presenter, tagContainer, brandInfo, cardView);

    }

    @Override
    public void run() {

        presenter.applyBrandTag(tagContainer, brandInfo, cardView);

    }

}
