/*
 * LiveData observer on the praised fragment that stops the swipe refresh on each change. It passes
 * a resource to showResult only if the resource is non-null, successful and has data.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class LookForFriendPraisedStateObserver implements android.arch.lifecycle.Observer {

    private final LookForFriendPraisedFragment fragment;

    private LookForFriendPraisedStateObserver(LookForFriendPraisedFragment lookForFriendPraisedFragment) {
        this.fragment = lookForFriendPraisedFragment;
    }

    public static android.arch.lifecycle.Observer create(LookForFriendPraisedFragment lookForFriendPraisedFragment) {
        return new LookForFriendPraisedStateObserver(lookForFriendPraisedFragment);
    }

    @Override // android.arch.lifecycle.Observer
    public void onChanged(Object obj) {
        Resource listResource = (Resource) obj;
        // Runs before the check, so a null or failed result still ends the refresh instead of
        // leaving the spinner on.
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (listResource != null && listResource.isSuccess() && listResource.data != null) {
            fragment.showResult(listResource);
        }
    }
}
