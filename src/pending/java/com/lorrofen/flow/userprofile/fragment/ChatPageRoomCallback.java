/*
 * RxJava Action1 adapter that holds a ChatPageFragment and a ChatPrepareConfigData from creation.
 * Each emitted value is cast to ChatData and passed, with both stored objects, to
 * handleRoomLoaded. The handler therefore sees the loaded data together with the config given when
 * this callback was created.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.userprofile.response.ChatPrepareConfigResponse;
import com.lorrofen.flow.data.room.userprofile.cache.ChatData;

import rx.functions.Action1;

final class ChatPageRoomCallback implements Action1 {
    private final ChatPageFragment fragment;
    private final ChatPrepareConfigResponse.ChatPrepareConfigData configData;

    private ChatPageRoomCallback(ChatPageFragment fragment,
                                 ChatPrepareConfigResponse.ChatPrepareConfigData configData) {
        this.fragment = fragment;
        this.configData = configData;
    }

    public static Action1 create(ChatPageFragment fragment, ChatPrepareConfigResponse.ChatPrepareConfigData configData) {
        return new ChatPageRoomCallback(fragment, configData);
    }

    @Override
    public void call(Object input) {
        ChatPageFragment.handleRoomLoaded(this.fragment, this.configData, (ChatData) input);
    }
}
