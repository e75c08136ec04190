/*
 * Click adapter holding a ChatMessageWithLinkPresenter and an open popup; it forwards each click,
 * with both, to ChatMessageWithLinkPresenter.handleCopyClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class LinkCopyClickListener implements View.OnClickListener {

    private final ChatMessageWithLinkPresenter presenter;
    /**
     * The popup that the copy button belongs to, handed on so that the handler can act on it.
     */
    private final PopupDialog dialog;

    private LinkCopyClickListener(ChatMessageWithLinkPresenter presenter, PopupDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ChatMessageWithLinkPresenter presenter, PopupDialog dialog) {
        return new LinkCopyClickListener(presenter, dialog);
    }

    @Override
    public void onClick(View v) {
        ChatMessageWithLinkPresenter.handleCopyClick(presenter, dialog, v);
    }
}
