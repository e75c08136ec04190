/*
 * Click listener that holds only a popup dialog and, on click, hands it and the clicked view to
 * the static CommentManager.access$10100; it keeps no manager or entity.
 */
package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class WidgetClickListener implements View.OnClickListener {

    private final PopupDialog create;

    private WidgetClickListener(PopupDialog dialog) {
        this.create = dialog;
    }

    public static View.OnClickListener create(PopupDialog dialog) {
        return new WidgetClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        CommentManager.access$10100(this.create, v);
    }
}
