/*
 * Forwards every click on the views it is set on to the CityFilterPresenter it was created with,
 * passing the clicked view to handleClick.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

final class PresenterClickListener implements View.OnClickListener {

    private final CityFilterPresenter owner;

    public static View.OnClickListener create(CityFilterPresenter owner) {
        return new PresenterClickListener(owner);
    }

    private PresenterClickListener(CityFilterPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.handleClick(view);
    }
}
