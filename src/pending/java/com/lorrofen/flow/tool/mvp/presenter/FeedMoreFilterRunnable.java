/*
 * Defers FeedMoreFilterPreviewPresenter.applyFeedMoreFilter behind a Runnable that holds only the
 * presenter, so the call can be queued and run later.
 */
package com.lorrofen.flow.tool.mvp.presenter;

final class FeedMoreFilterRunnable implements Runnable {

    private final FeedMoreFilterPreviewPresenter presenter;

    private FeedMoreFilterRunnable(FeedMoreFilterPreviewPresenter presenter) {

        this.presenter = presenter;

    }

    public static Runnable create(FeedMoreFilterPreviewPresenter presenter) {

        return new FeedMoreFilterRunnable(presenter);

    }

    @Override
    public void run() {

        presenter.applyFeedMoreFilter();

    }

}
