/*
 * Runnable that calls FeedVideoEditFragment.AnonymousClass8.markDownloading with the owner and
 * filter item captured at creation. This lets a filter item be marked as downloading from a queued
 * task. Both values are held until the task runs.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;

final class FeedVideoEditApplyFilterRunnable implements Runnable {
    private final FeedVideoEditFragment.AnonymousClass8 fragment;
    private final FilterDataResponse.FilterItemModel model;

    private FeedVideoEditApplyFilterRunnable(FeedVideoEditFragment.AnonymousClass8 owner, FilterDataResponse.FilterItemModel filterItemModel) {
        this.fragment = owner;
        this.model = filterItemModel;
    }

    public static Runnable create(FeedVideoEditFragment.AnonymousClass8 owner, FilterDataResponse.FilterItemModel filterItemModel) {
        return new FeedVideoEditApplyFilterRunnable(owner, filterItemModel);
    }

    @Override // java.lang.Runnable
    public void run() {
        FeedVideoEditFragment.AnonymousClass8.markDownloading(this.fragment, this.model);
    }
}
