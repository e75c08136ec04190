/*
 * Forwards each click to CityFilterPresenter's lambda$new$0 together with the clicked view, so the
 * handling stays in that presenter.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

final class FeedClickListener implements View.OnClickListener {
    private final CityFilterPresenter presenter;

    private FeedClickListener(CityFilterPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(CityFilterPresenter presenter) {
        return new FeedClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        presenter.lambda$new$0(v);
    }
}
