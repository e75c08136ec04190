/*
 * Forwards every click to the static PhotoFragment.onCancelClick, along with the PopupDialog bound
 * when create was called, so each instance serves exactly one dialog.
 */
package com.lorrofen.flow.preview;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class PhotoWidgetClickListener implements View.OnClickListener {
    private final PopupDialog dialog;

    private PhotoWidgetClickListener(PopupDialog popupDialog) {
        this.dialog = popupDialog;
    }

    public static View.OnClickListener create(PopupDialog popupDialog) {
        return new PhotoWidgetClickListener(popupDialog);
    }

    @Override
    public void onClick(View view) {
        PhotoFragment.onCancelClick(this.dialog, view);
    }
}
