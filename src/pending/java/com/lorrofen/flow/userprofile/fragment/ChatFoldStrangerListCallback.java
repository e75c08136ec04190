/*
 * Casts the Callback2 argument to a raw List and passes it to handleData on the held
 * ChatFoldStrangerPageFragment.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

import java.util.List;

final class ChatFoldStrangerListCallback implements Callback2 {

    private final ChatFoldStrangerPageFragment fragment;

    private ChatFoldStrangerListCallback(ChatFoldStrangerPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(ChatFoldStrangerPageFragment fragment) {
        return new ChatFoldStrangerListCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // The raw cast checks only that the argument is a List; its elements are not checked here.
        fragment.handleData((List) o);
    }
}
