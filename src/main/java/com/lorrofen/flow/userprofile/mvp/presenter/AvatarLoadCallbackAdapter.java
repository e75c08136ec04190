/*
 * Bridges the avatar URL lookup to the presenter. create wraps a ChatMessageWithLinkPresenter, and
 * each onResult passes the received URL to ChatMessageWithLinkPresenter.loadAvatar, which loads it
 * into that presenter's avatar view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.ResultListener;

final class AvatarLoadCallbackAdapter implements ResultListener {

    /**
     * @param presenter chat presenter
     */
    public static ResultListener create(ChatMessageWithLinkPresenter presenter) {
        return new AvatarLoadCallbackAdapter(presenter);
    }

    @Override
    public void onResult(String url) {
        ChatMessageWithLinkPresenter.loadAvatar(presenter, url);
    }

    private final ChatMessageWithLinkPresenter presenter;

    private AvatarLoadCallbackAdapter(ChatMessageWithLinkPresenter presenter) {
        this.presenter = presenter;
    }
}
