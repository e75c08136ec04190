/*
 * Tap callback for the default footer that ignores its argument. It asks reloadListener to reload
 * or, with no reload listener, removes the footer if an adapter exists, then puts the footer into
 * its loading state. It requires loadMoreFooter to be a DefaultLoadMoreView when it runs.
 */
package com.lorrofen.flow.commonui.recyclerview;

import rx.functions.Action1;

final class ReloadAction implements Action1 {

    private final PullRecyclerView recyclerView;

    private ReloadAction(PullRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static Action1 create(PullRecyclerView recyclerView) {
        return new ReloadAction(recyclerView);
    }

    @Override
    public void call(Object o) {
        if (recyclerView.reloadListener != null) {
            recyclerView.reloadListener.onReload();
        } else if (recyclerView.wrapperAdapter != null) {
            recyclerView.wrapperAdapter.removeFooterView();
        }
        ((DefaultLoadMoreView) recyclerView.loadMoreFooter).startLoading();
    }

}
