/*
 * Grid span-size lookup for BaseQuickAdapter that asks the adapter for the span of the item at
 * position i, so column widths follow the adapter's own rules.
 */
package com.lorrofen.flow.subject.adapter;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FeedDetailSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {

    private final FeedDetailGridItemAdapter adapter;

    private FeedDetailSpanSizeLookup(FeedDetailGridItemAdapter adapter) {
        this.adapter = adapter;
    }

    public static BaseQuickAdapter.SpanSizeLookup create(FeedDetailGridItemAdapter adapter) {
        return new FeedDetailSpanSizeLookup(adapter);
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
        return adapter.getSpanSize(gridLayoutManager, i);
    }

}
