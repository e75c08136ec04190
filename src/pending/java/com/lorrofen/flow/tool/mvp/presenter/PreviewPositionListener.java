package com.lorrofen.flow.tool.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

/**
 * Adapts a Callback2 to the presenter accessor; the argument must be an Integer.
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
        SendFeedMorePreviewPresenter.access$9800(presenter, (Integer) position);
    }
}
