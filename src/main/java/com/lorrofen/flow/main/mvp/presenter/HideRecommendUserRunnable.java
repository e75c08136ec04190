/*
 * Runnable posted by bindRecommendUser on the first showing of a recommended-user strip: it clears
 * the data's first flag, so later binds of the same data show the strip already expanded, then
 * plays the expand animation from the collapsed state bind left it in.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;

final class HideRecommendUserRunnable implements Runnable {
    private final com.lorrofen.flow.main.mvp.presenter.ItemFeedHeaderPresenter presenter;
    private final com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel model;

    private HideRecommendUserRunnable(ItemFeedHeaderPresenter presenter,
                                      ItemFeedHeaderModel model) {
        this.presenter = presenter;
        this.model = model;
    }
    
    public static Runnable create(ItemFeedHeaderPresenter presenter, ItemFeedHeaderModel model) {
        return new HideRecommendUserRunnable(presenter, model);
    }
    
    @Override
    public void run() {
        model.getRecommendUserData().setFirst(false);
        presenter.view.getLayoutRecommendUser().playExpandAnimation();
    }
}
