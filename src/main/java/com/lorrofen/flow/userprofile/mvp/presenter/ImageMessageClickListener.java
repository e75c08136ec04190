/*
 * Click listener that calls ChatMessageWithImagePresenter.handleImageClick on each click, passing
 * the presenter and model fixed at creation plus the clicked view. Instances come only from
 * create, since the constructor is private.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatMessageWithImageModel;

final class ImageMessageClickListener implements View.OnClickListener {

    /**
     * @param presenter chat presenter
     * @param model chat model
     */
    public static View.OnClickListener create(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model) {
        return new ImageMessageClickListener(presenter, model);
    }

    @Override
    public void onClick(View v) {
        ChatMessageWithImagePresenter.handleImageClick(presenter, model, v);
    }

    private final ChatMessageWithImagePresenter presenter;
    private final ChatMessageWithImageModel model;

    private ImageMessageClickListener(ChatMessageWithImagePresenter presenter, ChatMessageWithImageModel model) {
        this.presenter = presenter;
        this.model = model;
    }
}
