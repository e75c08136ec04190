/*
 * Adapts the presenter to the ResultListener interface by passing each string result on to its
 * collectNameCallback.
 */
package com.lorrofen.flow.collect.holder;

import com.lorrofen.flow.listener.ResultListener;

final class CollectNameListener implements ResultListener {
    private final FavoritesDetailPresenter presenter;

    private CollectNameListener(FavoritesDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultListener create(FavoritesDetailPresenter presenter) {
        return new CollectNameListener(presenter);
    }

    @Override
    public void onResult(String value) {
        presenter.collectNameCallback(value);
    }
}
