/*
 * Posted once every preview has been filtered; it calls the presenter's filter listener, which is
 * read when the runnable runs rather than when it is posted.
 */
package com.lorrofen.flow.tool.mvp.presenter;

/** 滤镜完成后的回调线程 */
final class FilterCompleteRunnable implements Runnable {

    private final FeedPictureFilterPresenter presenter;

    private FilterCompleteRunnable(FeedPictureFilterPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(FeedPictureFilterPresenter presenter) {
        return new FilterCompleteRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.filterListener.onCancel();
    }
}
