/*
 * Load-more callback for the followed-users list. When the adapter asks for more rows, it either
 * ends loading or asks the helper to fetch the page held in helper.nextPage.
 */
package com.lorrofen.flow.main.helper;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class RichFollowLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final RichListHelper helper;

    private RichFollowLoadMoreListener(RichListHelper helper) {
        this.helper = helper;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(RichListHelper helper) {
        return new RichFollowLoadMoreListener(helper);
    }

    @Override
    public void onLoadMoreRequested() {
        // a next page of 0 means there is nothing more to load
        if (helper.nextPage == 0) {
            // In BaseQuickAdapter, passing true to loadMoreEnd hides the load-more footer instead
            // of showing an end-of-list view.
            helper.adapter.loadMoreEnd(true);
        } else {
            helper.loadNextPage();
        }
    }
}
