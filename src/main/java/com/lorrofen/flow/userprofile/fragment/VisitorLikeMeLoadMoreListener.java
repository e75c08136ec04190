/*
 * Adapts a VisitorLikeMeFragment to RecyclerViewHelper's refresh-listener interface, so a
 * load-more signal from the list asks the fragment for its next page.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerViewHelper;

final class VisitorLikeMeLoadMoreListener implements RecyclerViewHelper.RecyclerRefreshListener {

    private final VisitorLikeMeFragment fragment;

    private VisitorLikeMeLoadMoreListener(VisitorLikeMeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a new listener bound to the given fragment, and the listener keeps that
     * reference for as long as it lives.
     */
    public static RecyclerViewHelper.RecyclerRefreshListener create(VisitorLikeMeFragment fragment) {
        return new VisitorLikeMeLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
