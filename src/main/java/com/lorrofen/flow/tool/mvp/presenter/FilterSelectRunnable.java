/*
 * Posted by selectFilter to make a filter the selected row later. It looks the preview bitmap up
 * again and, only if one is found or decoded, sets the presenter's filterType and updates the
 * rows' selected flags.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.staticfilter.ImageFilterUtil.StaticFilterType;

/** 滤镜选择的处理 */
final class FilterSelectRunnable implements Runnable {

    private final FeedPictureFilterPresenter presenter;
    private final String path;
    private final StaticFilterType filterType;

    private FilterSelectRunnable(FeedPictureFilterPresenter presenter, String path, StaticFilterType filterType) {
        this.presenter = presenter;
        this.path = path;
        this.filterType = filterType;
    }

    public static Runnable create(FeedPictureFilterPresenter presenter, String path, StaticFilterType filterType) {
        return new FilterSelectRunnable(presenter, path, filterType);
    }

    @Override
    public void run() {
        // When no row matches, findCachedBitmap decodes the file from disk, so this check can read
        // the file on the thread running this runnable.
        if (presenter.findCachedBitmap(path, filterType) != null) {
            presenter.filterType = filterType;
            presenter.updateSelectedFilter(filterType);
        }
    }
}
