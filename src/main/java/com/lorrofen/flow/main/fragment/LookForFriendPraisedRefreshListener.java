/*
 * Connects the praised list's swipe-to-refresh gesture to the fragment's refresh method.
 * SwipeRefreshLayout calls onRefresh when the user pulls down.
 */
package com.lorrofen.flow.main.fragment;

final class LookForFriendPraisedRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    private final LookForFriendPraisedFragment fragment;

    private LookForFriendPraisedRefreshListener(LookForFriendPraisedFragment lookForFriendPraisedFragment) {
        this.fragment = lookForFriendPraisedFragment;
    }

    public static android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener create(LookForFriendPraisedFragment lookForFriendPraisedFragment) {
        return new LookForFriendPraisedRefreshListener(lookForFriendPraisedFragment);
    }

    @Override
    public void onRefresh() {
        // LookForFriendPraisedDataObserver and LookForFriendPraisedStateObserver turn the spinner
        // off when results arrive; this call does not.
        fragment.refresh();
    }
}
