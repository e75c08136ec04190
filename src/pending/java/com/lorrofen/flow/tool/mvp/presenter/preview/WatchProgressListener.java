/*
 * Callback2 of Float that passes each value, with the captured presenter, to
 * LongVideoSendPreviewWatchPresenter.onWatchProgress.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import com.lorrofen.flow.listener.Callback2;

final class WatchProgressListener implements Callback2<Float> {

    private final LongVideoSendPreviewWatchPresenter presenter;

    private WatchProgressListener(LongVideoSendPreviewWatchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Callback2<Float> create(LongVideoSendPreviewWatchPresenter presenter) {
        return new WatchProgressListener(presenter);
    }

    @Override
    public void call(Float param) {
        // The Float is forwarded without any conversion here.
        LongVideoSendPreviewWatchPresenter.onWatchProgress(presenter, param);
    }

}
