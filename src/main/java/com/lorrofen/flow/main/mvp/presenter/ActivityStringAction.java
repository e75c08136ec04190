package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;

import rx.functions.Action1;

/**
 * RxJava Action1 that forwards a String result, with the captured activity, to
 * ItemFeedDetailBottomPresenter.showCollectionDialog; non-String values throw ClassCastException.
 */
final class ActivityStringAction implements Action1 {
    private final ItemFeedDetailBottomPresenter presenter;
    private final Activity activity;

    private ActivityStringAction(ItemFeedDetailBottomPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static Action1 create(ItemFeedDetailBottomPresenter presenter, Activity activity) {
        return new ActivityStringAction(presenter, activity);
    }

    @Override
    public void call(Object value) {
        presenter.showCollectionDialog(activity, (String) value);
    }
}
