/*
 * A long press on a chat image opens the presenter's copy/delete action sheet for the bound
 * message.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatTargetUserMessageModel;

final class ImageLongClickListener implements View.OnLongClickListener {

    private final ChatTargetUserMessagePresenter presenter;
    private final ChatTargetUserMessageModel model;

    private ImageLongClickListener(ChatTargetUserMessagePresenter presenter, ChatTargetUserMessageModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static View.OnLongClickListener create(ChatTargetUserMessagePresenter presenter, ChatTargetUserMessageModel model) {
        return new ImageLongClickListener(presenter, model);
    }

    @Override
    public boolean onLongClick(View v) {
        presenter.showMessageActionMenu(model);
        // Returning true consumes the long press, so the image's tap handler does not also open
        // the viewer.
        return true;
    }
}
