/*
 * Bridges the recycler's load-more callback to SpecialFollowFragment.loadNextPage on the fragment
 * captured at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class SpecialFollowRefreshListener implements RecyclerListeners.RecyclerRefreshListener {
    private final SpecialFollowFragment fragment;

    private SpecialFollowRefreshListener(SpecialFollowFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(SpecialFollowFragment fragment) {
        return new SpecialFollowRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        // No argument is passed, so the fragment itself decides which page comes next.
        fragment.loadNextPage();
    }
}
