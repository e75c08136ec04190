/*
 * Adapts a VisitorLikeMeFragment to FlowSwipeRefreshLayout's refresh interface, so a refresh from
 * that layout restarts loading at the fragment's first page.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.widget.swipeRefreshLayout.FlowSwipeRefreshLayout;

final class VisitorLikeMeRefreshListener implements FlowSwipeRefreshLayout.RefreshListener {

    private final VisitorLikeMeFragment fragment;

    private VisitorLikeMeRefreshListener(VisitorLikeMeFragment fragment) {
        this.fragment = fragment;
    }

    public static FlowSwipeRefreshLayout.RefreshListener create(VisitorLikeMeFragment fragment) {
        return new VisitorLikeMeRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // A refresh goes to loadFirstPage, while VisitorLikeMeLoadMoreListener sends load-more to
        // loadNextPage; the two listeners divide paging between them.
        fragment.loadFirstPage();
    }
}
