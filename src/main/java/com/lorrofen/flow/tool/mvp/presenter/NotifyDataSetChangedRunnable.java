/*
 * Runnable that the filter presenter's updateSelection posts, so the whole filter list is
 * refreshed from the view's queue instead of during the selection call.
 */
package com.lorrofen.flow.tool.mvp.presenter;

/**
 * 刷新滤镜列表
 */
final class NotifyDataSetChangedRunnable implements Runnable {

    private final FeedVideoEditFilterPresenter presenter;

    private NotifyDataSetChangedRunnable(FeedVideoEditFilterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(FeedVideoEditFilterPresenter presenter) {
        return new NotifyDataSetChangedRunnable(presenter);
    }

    @Override
    public void run() {
        FeedVideoEditFilterPresenter.notifyFilterListChanged(presenter);
    }
}
