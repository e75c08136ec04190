/*
 * Handles Save in the picture action sheet: it dismisses the sheet, then hands the image URL to
 * UserUtils.saveFeedImage with a callback that shows or hides the presenter's loading dialog.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.utils.UserUtils;

final class SaveImageClickListener implements View.OnClickListener {

    private final ChatTargetUserMessagePresenter presenter;
    private final PopupDialog dialog;
    private final String imageUrl;
    private final Activity activity;

    private SaveImageClickListener(ChatTargetUserMessagePresenter presenter, PopupDialog dialog, String imageUrl, Activity activity) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.imageUrl = imageUrl;
        this.activity = activity;
    }

    public static View.OnClickListener create(ChatTargetUserMessagePresenter presenter, PopupDialog dialog, String imageUrl, Activity activity) {
        return new SaveImageClickListener(presenter, dialog, imageUrl, activity);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The loading dialog is shown over the activity captured when the sheet opened;
        // showLoadingDialog skips that activity if it is finishing by the time the callback runs.
        UserUtils.saveFeedImage(imageUrl, SavePermissionCallback.create(presenter, activity));

    }
}
