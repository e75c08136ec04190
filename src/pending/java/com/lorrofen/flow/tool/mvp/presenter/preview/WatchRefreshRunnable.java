/*
 * Runnable whose run calls LongVideoSendPreviewWatchPresenter.refreshWatch on the presenter
 * captured by create.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

final class WatchRefreshRunnable implements Runnable {

    private final LongVideoSendPreviewWatchPresenter presenter;

    private WatchRefreshRunnable(LongVideoSendPreviewWatchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Runnable create(LongVideoSendPreviewWatchPresenter presenter) {
        return new WatchRefreshRunnable(presenter);
    }

    @Override
    public void run() {
        LongVideoSendPreviewWatchPresenter.refreshWatch(presenter);
    }

}
