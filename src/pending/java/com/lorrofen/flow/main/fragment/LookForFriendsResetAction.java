/*
 * Callback2 that casts its emission to Void and forwards it, with the bound fragment, to
 * LookForFriendsFragment's static lambda$getFilterDetailListener$33.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class LookForFriendsResetAction implements Callback2 {

    private final LookForFriendsFragment fragment;

    private LookForFriendsResetAction(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static Callback2 create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsResetAction(lookForFriendsFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // The Void cast passes only null or a Void, so no data reaches the handler.
        LookForFriendsFragment.lambda$getFilterDetailListener$33(fragment, (Void) obj);
    }
}
