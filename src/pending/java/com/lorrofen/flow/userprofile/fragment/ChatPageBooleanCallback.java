/*
 * RxJava Action1 adapter that casts each emitted value to Boolean and forwards it, with the stored
 * ChatPageFragment, to handleFlagChanged. A null value passes the cast as null.
 */
package com.lorrofen.flow.userprofile.fragment;

import rx.functions.Action1;

final class ChatPageBooleanCallback implements Action1 {
    private final ChatPageFragment fragment;

    private ChatPageBooleanCallback(ChatPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ChatPageFragment fragment) {
        return new ChatPageBooleanCallback(fragment);
    }

    @Override
    public void call(Object input) {
        ChatPageFragment.handleFlagChanged(this.fragment, (Boolean) input);
    }
}
