/*
 * Runnable that, when run, hands a list captured at creation to the fragment's filter presenter.
 * The list is a raw List and is passed on as the same reference, with no check of its contents.
 */
package com.lorrofen.flow.tool.fragment;

import java.util.List;

final class FeedVideoEditListRunnable implements Runnable {
    private final List list;
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditListRunnable(FeedVideoEditFragment feedVideoEditFragment, List list) {
        this.fragment = feedVideoEditFragment;
        this.list = list;
    }

    public static Runnable create(FeedVideoEditFragment feedVideoEditFragment, List list) {
        return new FeedVideoEditListRunnable(feedVideoEditFragment, list);
    }

    @Override
    public void run() {
        this.fragment.filterPresenter.setFilterList(this.list);
    }
}
