/*
 * Shared, stateless RxJava Action2 that casts its arguments to View and Integer and passes them to
 * the static SendFeedContentPresenter.onViewIndex. Other types throw ClassCastException.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.view.View;

import rx.functions.Action2;

final class ViewIndexCallback implements Action2 {
    private static final ViewIndexCallback instance = new ViewIndexCallback();

    private ViewIndexCallback() {}

    public static Action2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o, Object o2) {
        SendFeedContentPresenter.onViewIndex((View) o, (Integer) o2);
    }
}
