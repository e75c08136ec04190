/*
 * Signals FeedVideoListFragment.onRefreshDone for the bound fragment when an RxJava stream emits.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action1;

final class FeedVideoRefreshDoneCallback implements Action1 {

	private final FeedVideoListFragment fragment;

	private FeedVideoRefreshDoneCallback(FeedVideoListFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(FeedVideoListFragment fragment) {
		return new FeedVideoRefreshDoneCallback( fragment );
	}

	@Override
	public void call(Object value) {
		// The emitted value is typed Void, so it can only be null; any other object fails the
		// cast.
		FeedVideoListFragment.onRefreshDone(this.fragment, (Void) value);
	}
}
