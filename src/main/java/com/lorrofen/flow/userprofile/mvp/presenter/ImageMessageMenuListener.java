/*
 * Click listener for a button inside a popup. Each click calls
 * ChatMessageWithImagePresenter.handleImageMenu with the captured presenter, model and popup, so
 * the handler can act on the message and close that same dialog. Only create builds instances.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithImageModel;

final class ImageMessageMenuListener implements View.OnClickListener {

    /**
     * @param presenter chat presenter
     * @param model chat model
     * @param confirmDialog popup
     */
    public static View.OnClickListener create(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model, PopupDialog confirmDialog) {
        return new ImageMessageMenuListener(presenter, model, confirmDialog);
    }

    @Override
    public void onClick(View v) {
        ChatMessageWithImagePresenter.handleImageMenu(presenter, model, menu, v);
    }

    private final ChatMessageWithImagePresenter presenter;
    private final ChatMessageWithImageModel model;
    /**
     * Holds the popup passed to create as confirmDialog; this is the dialog the handler receives.
     */
    private final PopupDialog menu;

    private ImageMessageMenuListener(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model, PopupDialog menu) {
        this.presenter = presenter;
        this.model = model;
        this.menu = menu;
    }

}
