/*
 * Click listener that passes its popup dialog and the clicked view to
 * Level2CommentHelper.onPopupClick.
 */
package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class CommentPopupClickListener implements View.OnClickListener {

    private final PopupDialog dialog;

    private CommentPopupClickListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(PopupDialog dialog) {
        return new CommentPopupClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        // Only the dialog travels with the click; no comment entity is attached.
        Level2CommentHelper.onPopupClick(dialog, v);
    }
}
