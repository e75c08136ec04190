/*
 * Load-more callback for the search list. It raises the helper's shared page counter and repeats
 * the last query for that page, whose hits search then appends; for example, after page 1 a
 * request loads page 2.
 */
package com.lorrofen.flow.main.helper;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class RichSearchLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final RichSearchHelper helper;

    private RichSearchLoadMoreListener(RichSearchHelper helper) {
        this.helper = helper;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(RichSearchHelper helper) {
        return new RichSearchLoadMoreListener(helper);
    }

    @Override
    public void onLoadMoreRequested() {
        helper.page++;
        helper.search(helper.query, helper.page);
    }
}
