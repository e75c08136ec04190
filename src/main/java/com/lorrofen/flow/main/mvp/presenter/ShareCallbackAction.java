/*
 * Receives the text payload from the non-video share dialog and opens the presenter's collection
 * dialog with it in the captured activity. The payload is cast to String, so any other type throws
 * ClassCastException.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;

import rx.functions.Action1;

final class ShareCallbackAction implements Action1 {

    private final ItemFeedDetailBottomPresenter presenter;
    private final Activity activity;

    private ShareCallbackAction(ItemFeedDetailBottomPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static Action1 create(ItemFeedDetailBottomPresenter presenter, Activity activity) {
        return new ShareCallbackAction(presenter, activity);
    }

    @Override
    public void call(Object o) {
        presenter.socialShareHelper.show(activity, (String) o);
    }
}
