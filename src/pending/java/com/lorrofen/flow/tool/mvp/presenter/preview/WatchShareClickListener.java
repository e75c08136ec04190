/*
 * Click listener that forwards each click, with the presenter, url and watch model captured at
 * creation, to LongVideoSendPreviewWatchPresenter.onShareClick.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.view.View;

import com.lorrofen.flow.tool.mvp.model.preview.ItemSendLongVideoWatchModel;

final class WatchShareClickListener implements View.OnClickListener {

    private final LongVideoSendPreviewWatchPresenter presenter;

    private final String url;

    private final ItemSendLongVideoWatchModel model;

    private WatchShareClickListener(LongVideoSendPreviewWatchPresenter presenter, String url, ItemSendLongVideoWatchModel model) {
        this.presenter = presenter;
        this.url = url;
        this.model = model;
    }

    /**
     * The url is fixed when the listener is created; a later change elsewhere does not reach it.
     */
    public static View.OnClickListener create(LongVideoSendPreviewWatchPresenter presenter, String url, ItemSendLongVideoWatchModel model) {
        return new WatchShareClickListener(presenter, url, model);
    }

    @Override
    public void onClick(View v) {
        LongVideoSendPreviewWatchPresenter.onShareClick(presenter, url, model, v);
    }

}
