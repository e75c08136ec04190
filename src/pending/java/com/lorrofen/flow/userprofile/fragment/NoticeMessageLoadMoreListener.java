/*
 * Adapts BaseQuickAdapter's load-more request callback to the static
 * NoticeMessageFragment.loadMore for the fragment captured at creation, so each request from the
 * adapter calls that method once.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NoticeMessageLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final NoticeMessageFragment fragment;

    private NoticeMessageLoadMoreListener(NoticeMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(NoticeMessageFragment fragment) {
        return new NoticeMessageLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        NoticeMessageFragment.loadMore(fragment);
    }
}
