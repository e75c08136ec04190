/*
 * Stateless click listener shared as one instance; every click goes to the static
 * SendFeedContentPresenter.onViewClick.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.view.View;

final class ViewClickHandler implements View.OnClickListener {
    private static final ViewClickHandler instance = new ViewClickHandler();

    private ViewClickHandler() {}

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        SendFeedContentPresenter.onViewClick(view);
    }
}
