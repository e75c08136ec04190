/*
 * Callback2 adapter that casts its input to Boolean and passes it, with the stored
 * ChatPageFragment, to handleSwitch. A null input survives the cast as a null Boolean.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class ChatPageSwitchCallback implements Callback2 {
    private final ChatPageFragment fragment;

    private ChatPageSwitchCallback(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatPageFragment fragment) {
        return new ChatPageSwitchCallback(fragment);
    }

    @Override
    public void call(Object input) {
        ChatPageFragment.handleSwitch(this.fragment, (Boolean) input);
    }
}
