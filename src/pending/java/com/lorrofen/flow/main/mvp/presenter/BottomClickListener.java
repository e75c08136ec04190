/*
 * Adapts View.OnClickListener to the given presenter: each click is forwarded to
 * ItemCityFindFriendsPresenter.onClicked with the clicked view, and the listener holds no other
 * state.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

final class BottomClickListener implements View.OnClickListener {

    private final ItemCityFindFriendsPresenter presenter;

    private BottomClickListener(ItemCityFindFriendsPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(ItemCityFindFriendsPresenter presenter) {
        return new BottomClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        presenter.onClicked(v);
    }
}
