/*
 * Answers the recycler's load-more event by calling the static VideoAfterLookFragment.refreshData
 * with the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class VideoAfterLookLoadMoreListener implements RecyclerListeners.RecyclerRefreshListener {

	private final VideoAfterLookFragment fragment;

	private VideoAfterLookLoadMoreListener(VideoAfterLookFragment fragment) {
		this.fragment = fragment;
	}

	public static RecyclerListeners.RecyclerRefreshListener create(VideoAfterLookFragment fragment) {
		return new VideoAfterLookLoadMoreListener( fragment );
	}

	@Override
	public void onLoadMore() {
		// The load-more path goes through refreshData, not the loadFirstPage that the
		// pull-to-refresh listener uses.
		VideoAfterLookFragment.refreshData(this.fragment);
	}
}
