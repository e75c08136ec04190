/*
 * Sends a cancel button click to the presenter's cancel callback, passing null as the argument.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final EditPictureAngleRatioPresenter presenter;

    private CancelClickListener(EditPictureAngleRatioPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EditPictureAngleRatioPresenter presenter) {
        return new CancelClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        // The callback is set through setCancelListener, and no null check happens here.
        presenter.cancelListener.call(null);
    }
}
