/*
 * Click listener that passes the captured presenter and popup to
 * ChatMessageWithImagePresenter.handleMenuClose on every click, so a popup button can close the
 * dialog it belongs to. It is built only through create.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class MessageMenuCloseListener implements View.OnClickListener {

    /**
     * @param presenter chat presenter
     * @param confirmDialog popup
     */
    public static View.OnClickListener create(ChatMessageWithImagePresenter presenter, PopupDialog confirmDialog) {
        return new MessageMenuCloseListener(presenter, confirmDialog);
    }

    @Override
    public void onClick(View v) {

        ChatMessageWithImagePresenter.handleMenuClose(presenter, menu, v);
    }

    private final ChatMessageWithImagePresenter presenter;
    private final PopupDialog menu;

    private MessageMenuCloseListener(ChatMessageWithImagePresenter presenter, PopupDialog confirmDialog) {
        this.presenter = presenter;
        // The confirmDialog argument is stored as menu, the popup later handed to handleMenuClose.
        this.menu = confirmDialog;
    }

}
