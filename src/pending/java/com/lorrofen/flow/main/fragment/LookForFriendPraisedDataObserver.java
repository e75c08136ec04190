package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.framework.resource.Resource;

/**
 * LiveData observer that passes each Resource update to the praised-list fragment's data handler.
 */
final class LookForFriendPraisedDataObserver implements android.arch.lifecycle.Observer {

    private final LookForFriendPraisedFragment fragment;

    private LookForFriendPraisedDataObserver(LookForFriendPraisedFragment lookForFriendPraisedFragment) {
        this.fragment = lookForFriendPraisedFragment;
    }

    public static android.arch.lifecycle.Observer create(LookForFriendPraisedFragment lookForFriendPraisedFragment) {
        return new LookForFriendPraisedDataObserver(lookForFriendPraisedFragment);
    }

    @Override // android.arch.lifecycle.Observer
    public void onChanged(Object obj) {
        // Unchecked Resource cast; a null update from LiveData is forwarded unchanged.
        LookForFriendPraisedFragment.lambda$new$5(fragment, (Resource) obj);
    }
}
