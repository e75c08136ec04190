/*
 * Callback that holds a presenter, a preview item model and a static filter type until a thumbnail
 * bitmap arrives, then passes all four to FeedMoreFilterPreviewPresenter.applyFilterThumbnailStep.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.Bitmap;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.staticfilter.ImageFilterUtil;
import com.lorrofen.flow.tool.mvp.model.ItemFeedMoreFilterPreviewModel;

/**
 * 应用滤镜后的缩略图 Bitmap 回调
 */
final class FilterBitmapSaveCallback implements Callback2 {

    private final FeedMoreFilterPreviewPresenter presenter;
    private final ItemFeedMoreFilterPreviewModel model;
    private final ImageFilterUtil.StaticFilterType filterType;

    private FilterBitmapSaveCallback(FeedMoreFilterPreviewPresenter presenter,
                                     ItemFeedMoreFilterPreviewModel model,
                                     ImageFilterUtil.StaticFilterType filterType) {
        this.presenter = presenter;
        this.model = model;
        this.filterType = filterType;
    }

    /**
     * The factory is the only way in, since the constructor is private.
     */
    public static Callback2 create(FeedMoreFilterPreviewPresenter presenter,
                                final ItemFeedMoreFilterPreviewModel model,
                                final ImageFilterUtil.StaticFilterType filterType) {
        return new FilterBitmapSaveCallback(presenter, model, filterType);
    }

    @Override
    public void call(Object bitmap) {
        // The raw argument is cast to Bitmap, so any other type throws ClassCastException, while
        // null passes through to applyFilterThumbnailStep.
        FeedMoreFilterPreviewPresenter.applyFilterThumbnailStep(presenter, model, filterType, (Bitmap) bitmap);
    }
}
