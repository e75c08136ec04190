/*
 * Runnable that delivers a Float fixed at creation to
 * LongVideoSendPreviewWatchPresenter.onProgressUpdate when run.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

final class WatchProgressRunnable implements Runnable {

    private final LongVideoSendPreviewWatchPresenter presenter;

    private final Float value;

    private WatchProgressRunnable(LongVideoSendPreviewWatchPresenter presenter, Float value) {
        this.presenter = presenter;
        this.value = value;
    }

    /**
     * The value is frozen here, so running the task later reports this value, not a newer one.
     */
    public static Runnable create(LongVideoSendPreviewWatchPresenter presenter, Float value) {
        return new WatchProgressRunnable(presenter, value);
    }

    @Override
    public void run() {
        LongVideoSendPreviewWatchPresenter.onProgressUpdate(presenter, value);
    }

}
