/*
 * Forwards each Callback2 input, cast to Boolean, together with the ChatPageFragment given to
 * create, to the static handleToggle. Input of another type throws at the cast.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class ChatPageToggleCallback implements Callback2 {
    private final ChatPageFragment fragment;

    private ChatPageToggleCallback(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatPageFragment fragment) {
        return new ChatPageToggleCallback(fragment);
    }

    @Override
    public void call(Object input) {
        ChatPageFragment.handleToggle(this.fragment, (Boolean) input);
    }
}
