/*
 * Casts the Callback2 argument to Boolean and passes it to checkBeforeThreeDayMessage on the held
 * ChatFoldStrangerPageFragment.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class ChatFoldStrangerBooleanCallback implements Callback2 {

    private final ChatFoldStrangerPageFragment fragment;

    private ChatFoldStrangerBooleanCallback(ChatFoldStrangerPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatFoldStrangerPageFragment fragment) {
        return new ChatFoldStrangerBooleanCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // Any non-Boolean argument throws ClassCastException at this cast.
        fragment.checkBeforeThreeDayMessage((Boolean) o);
    }
}
