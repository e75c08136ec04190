/*
 * Implements GridListAdapter's item click interface for a BrandFeedFragment: each onItemClick
 * passes the fragment captured by create and the clicked BaseGridDataModel to the static
 * handleModelClick. The model is passed on unchanged.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.main.adapter.GridListAdapter;
import com.lorrofen.flow.main.mvp.model.BaseGridDataModel;

/**
 * item点击事件
 */
final class BrandFeedModelClickListener implements GridListAdapter.OnGridItemClickListener {

    private final BrandFeedFragment arg$1;

    private BrandFeedModelClickListener(BrandFeedFragment feedFragment) {
        arg$1 = feedFragment;
    }

    public static GridListAdapter.OnGridItemClickListener create(BrandFeedFragment feedFragment) {
        return new BrandFeedModelClickListener(feedFragment);
    }

    @Override
    public void onItemClick(BaseGridDataModel dataModel) {
        BrandFeedFragment.handleModelClick(arg$1, dataModel);
    }
}
