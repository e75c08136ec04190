/*
 * Callback2 adapter that routes to handleConfigLoadComplete rather than handleConfigLoaded. Its
 * input is cast to ChatPrepareConfigData and passed with the ChatPageFragment stored by create,
 * and input of another type fails at the cast.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.userprofile.response.ChatPrepareConfigResponse;
import com.lorrofen.flow.listener.Callback2;

final class ChatPageConfigLoadCallback implements Callback2 {
    private final ChatPageFragment fragment;

    private ChatPageConfigLoadCallback(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatPageFragment fragment) {
        return new ChatPageConfigLoadCallback(fragment);
    }

    @Override
    public void call(Object input) {
        ChatPageFragment.handleConfigLoadComplete(this.fragment, (ChatPrepareConfigResponse.ChatPrepareConfigData) input);
    }
}
