package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

/**
 * Adapts a clicked link to ChatMessageWithLinkPresenter.handleLinkClick; the value must be a String
 * URL.
 */
final class MessageLinkClickAction implements Action1 {

    private final ChatMessageWithLinkPresenter presenter;

    private MessageLinkClickAction(ChatMessageWithLinkPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ChatMessageWithLinkPresenter presenter) {
        return new MessageLinkClickAction(presenter);
    }

    @Override
    public void call(Object o) {
        ChatMessageWithLinkPresenter.handleLinkClick(presenter, (String) o);
    }
}
