/*
 * A shared, stateless ProgressListener that sends each count change to the static
 * FeedVideoListFragment.notifyPlaybackProgress.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.listener.ProgressListener;

final class FeedVideoPlaybackProgressListener implements ProgressListener {

	/**
	 * One eagerly created instance is enough because no fragment is captured.
	 */
	private static final FeedVideoPlaybackProgressListener INSTANCE = new FeedVideoPlaybackProgressListener();

	private FeedVideoPlaybackProgressListener() {
	}

	public static ProgressListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onCountChanged(long value, int count) {
		FeedVideoListFragment.notifyPlaybackProgress(value, count);
	}
}
