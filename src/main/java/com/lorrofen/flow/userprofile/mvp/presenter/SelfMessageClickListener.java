/*
 * Click adapter for the bubble of the user's own message. It fixes the presenter, the IMMessage
 * and its model at bind time, and forwards each click to ChatSelfMessagePresenter.onMessageClick,
 * which offers a resend only for failed messages.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatSelfMessageModel;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class SelfMessageClickListener implements View.OnClickListener {

    private final ChatSelfMessagePresenter presenter;
    /**
     * The status of this message is read when the click happens, so the status at that moment, not
     * at bind time, decides whether a resend is offered.
     */
    private final IMMessage message;
    private final ChatSelfMessageModel model;

    private SelfMessageClickListener(ChatSelfMessagePresenter presenter, IMMessage message, ChatSelfMessageModel model) {
        this.presenter = presenter;
        this.message = message;
        this.model = model;
    }

    public static View.OnClickListener create(ChatSelfMessagePresenter presenter, IMMessage message, ChatSelfMessageModel model) {
        return new SelfMessageClickListener(presenter, message, model);
    }

    @Override
    public void onClick(View v) {
        ChatSelfMessagePresenter.onMessageClick(presenter, message, model, v);
    }
}
