/*
 * Callback2 of Float that forwards each value, with the captured presenter, to
 * LongVideoSendPreviewWatchPresenter.onVolumeChanged.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import com.lorrofen.flow.listener.Callback2;

final class WatchVolumeListener implements Callback2<Float> {

    private final LongVideoSendPreviewWatchPresenter presenter;

    private WatchVolumeListener(LongVideoSendPreviewWatchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call returns a new listener.
     */
    public static Callback2<Float> create(LongVideoSendPreviewWatchPresenter presenter) {
        return new WatchVolumeListener(presenter);
    }

    @Override
    public void call(Float param) {
        LongVideoSendPreviewWatchPresenter.onVolumeChanged(presenter, param);
    }

}
