package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.LookForFriendsOptCardResponse;
import com.lorrofen.flow.listener.Callback2;

/**
 * Adapts Callback2 to the opt-card response handler registered by the like-state observer.
 */
final class LookForFriendsOptCardAction implements Callback2 {

    private final LookForFriendsFragment fragment;

    private LookForFriendsOptCardAction(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static Callback2 create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsOptCardAction(lookForFriendsFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // The response is cast without checks; a null response is forwarded as is.
        LookForFriendsFragment.lambda$likeStateObserver$14(fragment, (LookForFriendsOptCardResponse) obj);
    }
}
