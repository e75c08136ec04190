/*
 * Turns the recycler's load-more signal into a call that fetches more feeds on one
 * HotVideoFragment, which is fixed when the static factory builds the listener.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class HotVideoLoadMoreListener implements RecyclerListeners.RecyclerRefreshListener {

	private final HotVideoFragment fragment;

	private HotVideoLoadMoreListener(HotVideoFragment fragment) {
		this.fragment = fragment;
	}

	public static RecyclerListeners.RecyclerRefreshListener create(HotVideoFragment fragment) {
		return new HotVideoLoadMoreListener( fragment );
	}

	@Override
	public void onLoadMore() {
		this.fragment.loadMoreFeeds();
	}
}
