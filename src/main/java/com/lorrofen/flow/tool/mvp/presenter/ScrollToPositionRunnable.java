/*
 * Runnable that selectFilter posts to the view to jump the filter list to a given position; it
 * captures the presenter and the index at the time of posting.
 */
package com.lorrofen.flow.tool.mvp.presenter;

/**
 * 滚动到指定位置
 */
final class ScrollToPositionRunnable implements Runnable {

    private final FeedVideoEditFilterPresenter presenter;
    private final int position;

    private ScrollToPositionRunnable(FeedVideoEditFilterPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Runnable create(FeedVideoEditFilterPresenter presenter, int position) {
        return new ScrollToPositionRunnable(presenter, position);
    }

    @Override
    public void run() {
        FeedVideoEditFilterPresenter.scrollFilterListTo(presenter, position);
    }
}
