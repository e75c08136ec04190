/*
 * RxJava action that hides the recommended-user layout of the presenter's view whenever it fires,
 * ignoring the emitted value.
 */
package com.lorrofen.flow.main.mvp.presenter;

import rx.functions.Action1;
import android.view.View;

final class CityHeaderVoidCallback implements Action1 {

    private final ItemFeedCityHeaderPresenter presenter;

    private CityHeaderVoidCallback(ItemFeedCityHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ItemFeedCityHeaderPresenter presenter) {
        return new CityHeaderVoidCallback(presenter);
    }

    @Override
    public void call(Object o) {
        // GONE also removes the layout from measurement, so the space it took collapses.
        presenter.view.getLayoutRecommendUser().setVisibility(View.GONE);
    }
}
