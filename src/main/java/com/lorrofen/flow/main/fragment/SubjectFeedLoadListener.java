/*
 * Adapts a SubjectFeedFragment to the recycler's refresh-listener interface. The list's load-more
 * event reaches the fragment as a call to its refresh method, on the fragment captured when the
 * listener is built.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class SubjectFeedLoadListener implements RecyclerListeners.RecyclerRefreshListener {

    private final SubjectFeedFragment fragment;

    private SubjectFeedLoadListener(SubjectFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener newInstance(SubjectFeedFragment fragment) {
        return new SubjectFeedLoadListener(fragment);
    }

    @Override
    public void onLoadMore() {
        fragment.refresh();
    }
}
