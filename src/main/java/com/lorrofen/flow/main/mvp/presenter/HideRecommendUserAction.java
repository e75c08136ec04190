/*
 * Action that hides the recommended-user strip of the presenter's view, ignoring the value it
 * receives; the presenter passes it to its RecommendFollowPresenter when that is first created.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import rx.functions.Action1;

final class HideRecommendUserAction implements Action1 {
    private final com.lorrofen.flow.main.mvp.presenter.ItemFeedHeaderPresenter presenter;

    private HideRecommendUserAction(ItemFeedHeaderPresenter presenter) {
        this.presenter = presenter;
    }
    
    public static Action1 create(ItemFeedHeaderPresenter presenter) {
        return new HideRecommendUserAction(presenter);
    }
    
    @Override
    public void call(Object o) {
        presenter.view.getLayoutRecommendUser().setVisibility(View.GONE);
    }
}
