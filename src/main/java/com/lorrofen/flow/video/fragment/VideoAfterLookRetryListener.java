/*
 * Maps the recycler's pull-to-refresh event to loadFirstPage on one VideoAfterLookFragment; the
 * factory sets the fragment reference once and it never changes.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class VideoAfterLookRetryListener implements RecyclerListeners.RecyclerLoadListener {

	private final VideoAfterLookFragment fragment;

	private VideoAfterLookRetryListener(VideoAfterLookFragment fragment) {
		this.fragment = fragment;
	}

	public static RecyclerListeners.RecyclerLoadListener create(VideoAfterLookFragment fragment) {
		return new VideoAfterLookRetryListener( fragment );
	}

	@Override
	public void onPullRefresh() {
		this.fragment.loadFirstPage();
	}
}
