/*
 * Load-more listener for the user list that asks the fragment for its next page, reusing the
 * keyword and follow flag stored by the previous loadPage.
 */
package com.lorrofen.flow.search.fragemnt;

import android.text.TextUtils;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class UserLoadMoreListener implements RecyclerListeners.RecyclerRefreshListener {

    private final SearchUserFragment fragment;

    private UserLoadMoreListener(SearchUserFragment fragment) {
        this.fragment = fragment;
    }


    public static RecyclerListeners.RecyclerRefreshListener create(SearchUserFragment fragment) {
        return new UserLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMore() {
        // With no stored keyword, no further page is requested.
        if (!TextUtils.isEmpty(fragment.keyword))
            fragment.loadPage(fragment.keyword, fragment.followEnabled);
    }
}
