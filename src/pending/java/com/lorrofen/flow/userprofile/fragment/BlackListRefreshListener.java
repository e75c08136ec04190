/*
 * Maps the recycler's onLoadMore callback to refreshBlackListData on the held
 * BlackListUsersFragment, so a load-more request triggers that call.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * 黑名单页面刷新监听器
 */

final class BlackListRefreshListener implements RecyclerListeners.RecyclerRefreshListener{
    /**
     * Set once through create and used on every load-more callback.
     */
    private final BlackListUsersFragment fragment;

    private BlackListRefreshListener(BlackListUsersFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(BlackListUsersFragment fragment) {
        return new BlackListRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        fragment.refreshBlackListData();
    }
}
