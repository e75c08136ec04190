/*
 * Callback2 that submits each opt-card item it receives to the look-for-friends fragment's
 * cardHelper.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.request.LookFriendsOptCardRequest;
import com.lorrofen.flow.listener.Callback2;

final class LookForFriendsOptCardItemAction implements Callback2 {

    private final LookForFriendsFragment fragment;

    private LookForFriendsOptCardItemAction(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static Callback2 create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsOptCardItemAction(lookForFriendsFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // cardHelper is read when the callback fires, not at creation, so whichever helper the
        // fragment holds then is used. A value that is not an ItemOptCardData fails the cast.
        fragment.cardHelper.submitOptCard((LookFriendsOptCardRequest.ItemOptCardData) obj);
    }
}
