/*
 * Hands the recycler's empty-state reload callback to a fixed FeedVideoListFragment; callers get
 * only the listener interface from create.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Empty-state retry hook; calls the fragment's retryLoad each time the user retries.
 */
final class FeedVideoRetryListener implements RecyclerListeners.RecyclerEmptyListener {

	private final FeedVideoListFragment fragment;

	private FeedVideoRetryListener(FeedVideoListFragment fragment) {
		this.fragment = fragment;
	}

	public static RecyclerListeners.RecyclerEmptyListener create(FeedVideoListFragment fragment) {
		return new FeedVideoRetryListener( fragment );
	}

	@Override
	public void onReload() {
		// retryLoad is static, so the stored fragment is passed in as its argument.
		FeedVideoListFragment.retryLoad(this.fragment);
	}
}
