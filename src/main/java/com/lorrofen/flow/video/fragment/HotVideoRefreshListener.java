/*
 * Handles the recycler's empty-state reload by asking the bound HotVideoFragment for more feeds,
 * the same fragment call the load-more listener makes.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class HotVideoRefreshListener implements RecyclerListeners.RecyclerEmptyListener {

	private final HotVideoFragment fragment;

	private HotVideoRefreshListener(HotVideoFragment fragment) {
		this.fragment = fragment;
	}

	public static RecyclerListeners.RecyclerEmptyListener create(HotVideoFragment fragment) {
		return new HotVideoRefreshListener( fragment );
	}

	@Override
	public void onReload() {
		this.fragment.loadMoreFeeds();
	}
}
