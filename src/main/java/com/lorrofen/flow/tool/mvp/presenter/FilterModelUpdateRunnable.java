/*
 * Posted for each finished preview. It stores the filtered bitmap in its model and redraws the
 * strip. If that model is the presenter's currently selected real filter, it also calls
 * onFilterApplied so the main picture takes the now-ready result.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.graphics.Bitmap;

import com.lorrofen.flow.staticfilter.ImageFilterUtil.StaticFilterType;
import com.lorrofen.flow.tool.mvp.model.filter.PictureFilterModel;

/** 滤镜处理后更新图片线程 */
final class FilterModelUpdateRunnable implements Runnable {

    private final FeedPictureFilterPresenter presenter;
    private final PictureFilterModel model;
    private final Bitmap bitmap;
    private final String path;

    private FilterModelUpdateRunnable(FeedPictureFilterPresenter presenter, PictureFilterModel model, Bitmap bitmap, String path) {
        this.presenter = presenter;
        this.model = model;
        this.bitmap = bitmap;
        this.path = path;
    }

    public static Runnable create(FeedPictureFilterPresenter presenter, PictureFilterModel model, Bitmap bitmap, String path) {
        return new FilterModelUpdateRunnable(presenter, model, bitmap, path);
    }

    @Override
    public void run() {
        model.setHasFilterBitmap(true);
        model.setFilterBitmap(bitmap);
        presenter.adapter.notifyDataSetChanged();
        // Skipped for S_Filter_None and for any filter other than the one selected when this runs;
        // for example, finishing the third preview while the first is selected only redraws.
        if (presenter.filterType == model.getFilterType() && presenter.filterType != StaticFilterType.S_Filter_None) {
            presenter.filterListener.onFilterApplied(presenter.filterType, path, false);
        }
    }
}
