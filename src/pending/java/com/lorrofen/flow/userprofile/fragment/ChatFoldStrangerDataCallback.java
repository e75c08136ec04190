/*
 * Adapts Callback2 to showReplyDialog on the held ChatFoldStrangerPageFragment by casting the
 * argument to ChatDataModel.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.userprofile.mvp.model.ChatDataModel;

final class ChatFoldStrangerDataCallback implements Callback2 {

    private final ChatFoldStrangerPageFragment fragment;

    private ChatFoldStrangerDataCallback(ChatFoldStrangerPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatFoldStrangerPageFragment fragment) {
        return new ChatFoldStrangerDataCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // Any other type throws ClassCastException here; a null is passed through.
        fragment.showReplyDialog((ChatDataModel) o);
    }
}
