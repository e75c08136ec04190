/*
 * Runnable that clears the recommend-user data's animation flag and then expands the
 * recommended-user layout of the presenter's view.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;

final class CityHeaderRefreshRunnable implements Runnable {

    private final ItemFeedCityHeaderPresenter presenter;
    private final ItemFeedCityHeaderModel model;

    private CityHeaderRefreshRunnable(ItemFeedCityHeaderPresenter presenter, ItemFeedCityHeaderModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Runnable create(ItemFeedCityHeaderPresenter presenter, ItemFeedCityHeaderModel model) {
        return new CityHeaderRefreshRunnable(presenter, model);
    }

    @Override
    public void run() {
        // The flag is cleared before expand(), so it already reads false while the expansion runs
        // and afterwards.
        model.getRecommendUserData().setNeedAnimation(false);
        presenter.view.getLayoutRecommendUser().expand();
    }
}
