/*
 * Turns the recycler's empty-state reload callback into a next-page request on
 * VisitorLikeMeFragment. The constructor is private, so instances come only from create.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Recycler加载更多监听
 */

final class VisitorLikeMeRetryListener implements RecyclerListeners.RecyclerEmptyListener {

    private final VisitorLikeMeFragment fragment;

    private VisitorLikeMeRetryListener(VisitorLikeMeFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerEmptyListener create(VisitorLikeMeFragment fragment) {
        return new VisitorLikeMeRetryListener(fragment);
    }

    @Override
    public void onReload() {
        // A reload asks for the next page through loadNextPage, not through a separate first-page
        // call.
        fragment.loadNextPage();
    }
}
