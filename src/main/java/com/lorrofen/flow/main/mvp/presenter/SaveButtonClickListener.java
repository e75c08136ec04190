/*
 * Click listener for the save button of the save-picture action sheet: it closes the sheet, then
 * asks UserUtils to save the image at the stored URL and sends the result to SaveResultCallback.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.utils.UserUtils;

final class SaveButtonClickListener implements View.OnClickListener {

    private final ItemFeedDetailPhotoPresenter presenter;

    private final PopupDialog dialog;

    /**
     * The image URL built from the long-pressed photo.
     */
    private final String text;

    private final Activity activity;

    private SaveButtonClickListener(ItemFeedDetailPhotoPresenter presenter, PopupDialog dialog, String text, Activity activity) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.text = text;
        this.activity = activity;
    }

    public static View.OnClickListener create(ItemFeedDetailPhotoPresenter presenter, PopupDialog dialog, String text, Activity activity) {
        return new SaveButtonClickListener(presenter, dialog, text, activity);
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the save is started.
        dialog.dismiss();
        UserUtils.saveFeedImage(text, SaveResultCallback.create(presenter, activity));
    }
}
