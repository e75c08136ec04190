/*
 * Click adapter for the copy button of the own-message popup. It holds the popup and model given
 * at creation and forwards each click to ChatSelfMessagePresenter.onCopyClick, which closes the
 * popup and copies the text.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatSelfMessageModel;

final class CopyButtonListener implements View.OnClickListener {

    private final PopupDialog popup;
    private final ChatSelfMessageModel model;

    private CopyButtonListener(PopupDialog popup, ChatSelfMessageModel model) {
        this.popup = popup;
        this.model = model;
    }

    /**
     * The constructor is private, so instances come only from this factory, which returns the
     * plain interface type.
     */
    public static View.OnClickListener create(PopupDialog popup, ChatSelfMessageModel model) {
        return new CopyButtonListener(popup, model);
    }

    @Override
    public void onClick(View v) {
        ChatSelfMessagePresenter.onCopyClick(popup, model, v);
    }
}
