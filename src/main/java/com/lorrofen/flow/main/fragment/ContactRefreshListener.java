/*
 * Pull-to-refresh listener that reloads the contact friend details through the fragment whenever
 * the swipe layout fires.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 联系人刷新监听器
 */
final class ContactRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    /**
     * Held as a strong reference, so the fragment stays reachable while this listener is
     * registered.
     */
    private final ContactFriendFragment fragment;
    
    private ContactRefreshListener(ContactFriendFragment fragment) {
        this.fragment = fragment;
    }
    
    public static SwipeRefreshLayout.OnRefreshListener create(ContactFriendFragment fragment) {
        return new ContactRefreshListener(fragment);
    }
    
    @Override
    public void onRefresh() {
        fragment.loadContactFriendDetail();
    }
}
