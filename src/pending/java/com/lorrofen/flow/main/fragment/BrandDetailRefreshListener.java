/*
 * Bridges the support library's SwipeRefreshLayout to BrandDetailFragment. Each swipe-down refresh
 * is passed to the fragment's static refreshBrandDetail, together with the fragment instance
 * captured when the listener is created.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class BrandDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final BrandDetailFragment fragment;

    private BrandDetailRefreshListener(BrandDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener newInstance(BrandDetailFragment fragment) {
        return new BrandDetailRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        BrandDetailFragment.refreshBrandDetail(fragment);
    }
}
