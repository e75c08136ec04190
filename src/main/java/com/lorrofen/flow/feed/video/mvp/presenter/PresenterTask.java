package com.lorrofen.flow.feed.video.mvp.presenter;

/**
 * Runnable wrapper that forwards to FeedBottomPresenter.focusInputKeyboard, so the presenter's
 * work can be posted to a handler or executor.
 */
final class PresenterTask implements Runnable {

    private final FeedBottomPresenter presenter;

    private PresenterTask(FeedBottomPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(FeedBottomPresenter presenter) {
        return new PresenterTask(presenter);
    }

    @Override
    public void run() {
        presenter.focusInputKeyboard();
    }
}
