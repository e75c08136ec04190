/*
 * Runnable that calls the static LongVideoSendPreviewWatchPresenter.onWatchUrl with a url and
 * title captured at creation; it holds no presenter.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

final class WatchUrlRunnable implements Runnable {

    private final String url;

    private final String title;

    private WatchUrlRunnable(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public static Runnable create(String url, String title) {
        return new WatchUrlRunnable(url, title);
    }

    @Override
    public void run() {
        LongVideoSendPreviewWatchPresenter.onWatchUrl(url, title);
    }

}
