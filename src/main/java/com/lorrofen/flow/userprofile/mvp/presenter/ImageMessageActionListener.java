/*
 * Click listener that forwards each click to ChatMessageWithImagePresenter.handleImageAction,
 * along with the presenter and image-message model captured when create was called. The
 * constructor is private, so create is the only way to get one, and it returns the plain
 * View.OnClickListener type.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithImageModel;

final class ImageMessageActionListener implements View.OnClickListener {

    /**
     * @param presenter        chat presenter
     * @param chatImageWithMsgModel chat model
     */
    public static View.OnClickListener create(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel chatImageWithMsgModel) {
        return new ImageMessageActionListener(presenter, chatImageWithMsgModel);
    }

    @Override
    public void onClick(View v) {
        ChatMessageWithImagePresenter.handleImageAction(presenter, model, v);
    }

    private final ChatMessageWithImagePresenter presenter;
    private final ChatMessageWithImageModel model;

    private ImageMessageActionListener(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel chatImageWithMsgModel) {
        this.presenter = presenter;
        this.model = chatImageWithMsgModel;
    }
}
