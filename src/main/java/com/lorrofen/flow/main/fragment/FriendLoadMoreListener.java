/*
 * Routes the quick adapter's load-more request to loadData on the friend-list fragment that was
 * given to create.
 */
package com.lorrofen.flow.main.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FriendLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final BaseFriendListFragment fragment;

    private FriendLoadMoreListener(BaseFriendListFragment baseFriendListFragment) {
        this.fragment = baseFriendListFragment;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(BaseFriendListFragment baseFriendListFragment) {
        return new FriendLoadMoreListener(baseFriendListFragment);
    }

    /**
     * This method runs on every request the adapter raises and does no checking of its own, so
     * each request reaches loadData.
     */
    @Override
    public void onLoadMoreRequested() {
        this.fragment.loadData();
    }
}
