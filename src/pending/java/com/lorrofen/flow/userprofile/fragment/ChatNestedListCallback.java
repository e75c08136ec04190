/*
 * Callback2 adapter that passes a list result to the static ChatPageFragment.applyNestedList,
 * together with a fragment, a further Callback2 and a UserInfoDataEntity that are all captured at
 * creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class ChatNestedListCallback implements Callback2 {
    private final ChatPageFragment fragment;
    private final Callback2 listener;
    private final UserInfoDataEntity userInfo;

    private ChatNestedListCallback(ChatPageFragment fragment, Callback2 listener, UserInfoDataEntity userInfo) {
        this.fragment = fragment;
        this.listener = listener;
        this.userInfo = userInfo;
    }

    public static Callback2 create(ChatPageFragment fragment, Callback2 listener, UserInfoDataEntity userInfo) {
        return new ChatNestedListCallback(fragment, listener, userInfo);
    }

    @Override
    public void call(Object value) {
        // The value must be a List or null; any other type throws ClassCastException before
        // applyNestedList runs.
        ChatPageFragment.applyNestedList(fragment, listener, userInfo, (List) value);
    }
}
