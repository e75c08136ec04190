/*
 * Callback2 adapter that casts its input to ChatPrepareConfigData and forwards it, with the stored
 * ChatPageFragment, to handleConfigLoaded. Any other input type throws ClassCastException at the
 * cast.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.userprofile.response.ChatPrepareConfigResponse;
import com.lorrofen.flow.listener.Callback2;

final class ChatPageConfigCallback implements Callback2 {
    private final ChatPageFragment fragment;

    private ChatPageConfigCallback(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatPageFragment fragment) {
        return new ChatPageConfigCallback(fragment);
    }

    @Override
    public void call(Object input) {
        ChatPageFragment.handleConfigLoaded(this.fragment, (ChatPrepareConfigResponse.ChatPrepareConfigData) input);
    }
}
