/*
 * Turns a pull-to-refresh on the friend list into a call to the static
 * BaseFriendListFragment.refresh. It passes the fragment captured at creation.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class FriendRefreshListener implements RecyclerListeners.RecyclerLoadListener {

    private final BaseFriendListFragment fragment;

    private FriendRefreshListener(BaseFriendListFragment baseFriendListFragment) {
        this.fragment = baseFriendListFragment;
    }

    public static RecyclerListeners.RecyclerLoadListener create(BaseFriendListFragment baseFriendListFragment) {
        return new FriendRefreshListener(baseFriendListFragment);
    }

    /**
     * refresh is static, so the captured fragment has to be passed in explicitly.
     */
    @Override
    public void onPullRefresh() {
        BaseFriendListFragment.refresh(this.fragment);
    }
}
