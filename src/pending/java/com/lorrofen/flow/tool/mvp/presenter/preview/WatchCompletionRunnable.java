/*
 * Runnable that, when run, calls
 * LongVideoSendPreviewWatchPresenter.PlayerListener.onPlayCompletion with the listener captured by
 * create.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

final class WatchCompletionRunnable implements Runnable {

    private final LongVideoSendPreviewWatchPresenter.PlayerListener outer;

    private WatchCompletionRunnable(LongVideoSendPreviewWatchPresenter.PlayerListener outer) {
        this.outer = outer;
    }

    /**
     * Each call returns a new instance.
     */
    public static Runnable create(LongVideoSendPreviewWatchPresenter.PlayerListener outer) {
        return new WatchCompletionRunnable(outer);
    }

    @Override
    public void run() {
        LongVideoSendPreviewWatchPresenter.PlayerListener.onPlayCompletion(outer);
    }

}
