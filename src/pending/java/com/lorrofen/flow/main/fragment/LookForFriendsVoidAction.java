/*
 * Callback2 that forwards its Void emission and its bound fragment to LookForFriendsFragment's
 * static lambda$new$40.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class LookForFriendsVoidAction implements Callback2 {

    private final LookForFriendsFragment fragment;

    private LookForFriendsVoidAction(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static Callback2 create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsVoidAction(lookForFriendsFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // Only null or a Void passes the cast; any other value throws before the handler runs.
        LookForFriendsFragment.lambda$new$40(fragment, (Void) obj);
    }
}
