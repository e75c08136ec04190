package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

/**
 * Callback2 that adds one to the fragment's popCount on each call.
 */
final class LookForFriendsToggleAction implements Callback2 {

    private final LookForFriendsFragment fragment;

    private LookForFriendsToggleAction(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static Callback2 create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsToggleAction(lookForFriendsFragment);
    }

    @Override
    public void call(Object unused) {
        // The value is ignored.
        fragment.popCount++;
    }
}
