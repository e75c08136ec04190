/*
 * Click listener that forwards each click, with the captured presenter and watch model, to
 * LongVideoSendPreviewWatchPresenter.onDeleteClick.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.view.View;

import com.lorrofen.flow.tool.mvp.model.preview.ItemSendLongVideoWatchModel;

final class WatchDeleteClickListener implements View.OnClickListener {

    private final LongVideoSendPreviewWatchPresenter presenter;

    private final ItemSendLongVideoWatchModel model;

    private WatchDeleteClickListener(LongVideoSendPreviewWatchPresenter presenter, ItemSendLongVideoWatchModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    /**
     * Factory around the private constructor, returning a plain OnClickListener.
     */
    public static View.OnClickListener create(LongVideoSendPreviewWatchPresenter presenter, ItemSendLongVideoWatchModel model) {
        return new WatchDeleteClickListener(presenter, model);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed along as well.
        LongVideoSendPreviewWatchPresenter.onDeleteClick(presenter, model, v);
    }

}
