/*
 * Click adapter for a popup's cancel button: it holds only the popup and forwards each click to
 * ChatMessageWithLinkPresenter.handleCancelClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class PopupCloseListener implements View.OnClickListener {

    private final PopupDialog dialog;

    private PopupCloseListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(PopupDialog dialog) {
        return new PopupCloseListener(dialog);
    }

    @Override
    public void onClick(View v) {
        ChatMessageWithLinkPresenter.handleCancelClick(dialog, v);
    }
}
