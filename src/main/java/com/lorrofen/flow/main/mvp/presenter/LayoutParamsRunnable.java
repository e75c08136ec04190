/*
 * Deferred setter that applies a stored layout params object to a view when it runs, used with
 * View.post so the change happens on a later main-thread pass.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.view.ViewGroup;

final class LayoutParamsRunnable implements Runnable {

    private final View view;

    private final ViewGroup.LayoutParams params;

    private LayoutParamsRunnable(View view, ViewGroup.LayoutParams params) {
        this.view = view;
        this.params = params;
    }

    public static Runnable create(View view, ViewGroup.LayoutParams params) {
        return new LayoutParamsRunnable(view, params);
    }

    @Override
    public void run() {
        view.setLayoutParams(params);
    }
}
