/*
 * Receives feed load notifications from the presenter: a finished load stops the pull-to-refresh
 * spinner and reports exposure, and a finished load-more calls refreshData(true) on the list.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.FeedRefreshListener;

final class RecommendFeedFragment$1 implements FeedRefreshListener {
    final RecommendFeedFragment fragment;

    RecommendFeedFragment$1(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDataLoaded(String string) {
        RecommendFeedFragment recommendFeedFragment = this.fragment;
        recommendFeedFragment.recyclerViewFeedRecommend.setRefreshing(false);
        // The new rows are now laid out, so the visible ones are reported here.
        recommendFeedFragment.reportVisibleItemExposure();
    }

    @Override
    public final void onLoadMoreFinished() {
        this.fragment.recyclerViewFeedRecommend.refreshData(true);
    }
}
