/*
 * Handles the cancel button of the alpha editor by hiding the presenter's view and then calling
 * the presenter's cancel callback when one is set.
 */
package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;

final class AlphaCancelClickListener implements View.OnClickListener {

    private final EditFeedFilterAlphaPresenter presenter;

    private AlphaCancelClickListener(EditFeedFilterAlphaPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EditFeedFilterAlphaPresenter presenter) {
        return new AlphaCancelClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        presenter.view.setVisibility(View.GONE);
        if (presenter.cancelListener != null) {
            // The callback is read from the presenter at click time, so one set after binding is
            // still used; its Void type leaves null as the only argument.
            presenter.cancelListener.call(null);
        }
    }
}
