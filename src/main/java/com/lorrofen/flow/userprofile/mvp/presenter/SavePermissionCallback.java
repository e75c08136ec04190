/*
 * Turns the boolean reported by the image save call into the presenter's loading dialog state.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;

import com.lorrofen.flow.listener.Callback2;

final class SavePermissionCallback implements Callback2 {

    private final ChatTargetUserMessagePresenter presenter;
    private final Activity activity;

    private SavePermissionCallback(ChatTargetUserMessagePresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static Callback2 create(ChatTargetUserMessagePresenter presenter, Activity activity) {
        return new SavePermissionCallback(presenter, activity);
    }

    @Override
    public void call(Object o) {
        // The argument is cast to Boolean; true shows the dialog over the activity, while false or
        // null dismisses it, and repeated true calls keep a single dialog.
        Boolean result = (Boolean) o;
        if (result != null && result) {
            presenter.showLoadingDialog(activity);
        } else {
            presenter.dismissLoadingDialog();
        }
    }
}
