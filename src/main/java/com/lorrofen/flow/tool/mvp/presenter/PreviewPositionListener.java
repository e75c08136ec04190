package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

/**
 * Removes the handled data at the given position, reindexes the rest and tells the presenter's
 * change listener; the argument must be an Integer.
 */
final class PreviewPositionListener implements Callback2 {

    private final SendFeedMorePreviewPresenter presenter;

    private PreviewPositionListener(SendFeedMorePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    public static Callback2 create(SendFeedMorePreviewPresenter presenter) {
        return new PreviewPositionListener(presenter);
    }

    @Override
    public void call(Object position) {
        if ((Integer) position != null) {
            presenter.afterHandleData.remove((Integer) position);
        }
        presenter.reindexHandledData();
        presenter.onChangedListener.call(null);
    }
}
