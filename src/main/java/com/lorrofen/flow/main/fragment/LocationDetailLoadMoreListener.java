/*
 * Answers the adapter's load-more request by asking the location detail fragment to load feeds for
 * a category and argument bundle fixed at creation.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class LocationDetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final LocationDetailFragment fragment;
    private final String category;
    private final Bundle args;

    private LocationDetailLoadMoreListener(LocationDetailFragment locationDetailFragment, String str, Bundle bundle) {
        this.fragment = locationDetailFragment;
        this.category = str;
        this.args = bundle;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(LocationDetailFragment locationDetailFragment, String str, Bundle bundle) {
        return new LocationDetailLoadMoreListener(locationDetailFragment, str, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is read from the fragment at each request, so changes made elsewhere are seen.
        // category and args stay as captured by create.
        fragment.loadFeeds(fragment.pageIndex, category, args);
    }
}
