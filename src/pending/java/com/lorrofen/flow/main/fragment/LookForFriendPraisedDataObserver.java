/*
 * LiveData observer for the praised list that ends the swipe refresh on every change. It shows a
 * result only when the resource is non-null, successful and carries data.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.framework.resource.Resource;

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
        Resource listResource = (Resource) obj;
        // The spinner stops before the check, so a failed or empty result still ends the refresh.
        // For example, a Resource whose isSuccess is false stops the spinner and leaves the list
        // unchanged.
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (listResource != null && listResource.isSuccess() && listResource.data != null) {
            fragment.showResult(listResource);
        }
    }
}
