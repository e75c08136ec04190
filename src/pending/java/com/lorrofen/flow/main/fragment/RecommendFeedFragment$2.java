/*
 * Scroll listener that reports item exposure on every onScrolled callback, whatever the scroll
 * distance.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v7.widget.RecyclerView;

final class RecommendFeedFragment$2 extends RecyclerView.OnScrollListener {
    final RecommendFeedFragment fragment;

    RecommendFeedFragment$2(RecommendFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.fragment.reportVisibleItemExposure();
    }
}
