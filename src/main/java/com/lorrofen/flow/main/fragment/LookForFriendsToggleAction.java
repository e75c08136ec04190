package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

/**
 * Adapts Callback2 to a Boolean like-state handler; kept separate from LookForFriendsBooleanAction
 * because it targets a different handler.
 */
final class LookForFriendsToggleAction implements Callback2 {

    private final LookForFriendsFragment fragment;

    private LookForFriendsToggleAction(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static Callback2 create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsToggleAction(lookForFriendsFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // Null passes the cast and is forwarded.
        fragment.popCount++;
    }
}
