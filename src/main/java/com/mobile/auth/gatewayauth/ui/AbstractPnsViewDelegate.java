package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * Sets up a view the app adds to the one-tap login page: the page gives it the view it inflated
 * ({@link #setRootView}), then calls {@link #onViewCreated}.
 */
public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
