package com.lorrofen.flow.video.mvp.presenter;

/**
 * Runnable that runs access$11100 on the captured presenter whenever it is posted.
 */
final class RetryRunnable implements Runnable {
    private final ItemFeedVideoContentPresenter presenter;

    private RetryRunnable(ItemFeedVideoContentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(ItemFeedVideoContentPresenter presenter) {
        return new RetryRunnable(presenter);
    }

    @Override
    public void run() {
        ItemFeedVideoContentPresenter.access$11100(this.presenter);
    }
}
