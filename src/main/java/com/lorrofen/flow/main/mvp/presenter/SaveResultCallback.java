/*
 * Maps a save progress result onto the presenter's loading dialog: true shows it for the stored
 * activity, while false or null dismisses it.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;

import com.lorrofen.flow.listener.Callback2;

final class SaveResultCallback implements Callback2 {

    private final ItemFeedDetailPhotoPresenter presenter;

    private final Activity activity;

    private SaveResultCallback(ItemFeedDetailPhotoPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static Callback2 create(ItemFeedDetailPhotoPresenter presenter, Activity activity) {
        return new SaveResultCallback(presenter, activity);
    }

    @Override
    public void call(Object o) {
        // The result must be a Boolean, or the cast fails.
        Boolean result = (Boolean) o;
        if (result != null && result) {
            presenter.showLoadingDialog(activity);
        } else {
            presenter.dismissLoadingDialog();
        }
    }
}
