/*
 * Callback2 that casts its value to Boolean and passes it, with the bound fragment, to
 * LookForFriendsFragment's static lambda$new$34.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class LookForFriendsBooleanAction implements Callback2 {

    private final LookForFriendsFragment fragment;

    private LookForFriendsBooleanAction(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static Callback2 create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsBooleanAction(lookForFriendsFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // A non-Boolean value throws ClassCastException here before the fragment is reached.
        LookForFriendsFragment.lambda$new$34(fragment, (Boolean) obj);
    }
}
