/*
 * An RxJava Action1 that takes a String and passes it, with the bound fragment, to the static
 * FeedVideoListFragment.locateFeedItem.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action1;

final class FeedVideoErrorCallback implements Action1 {

	private final FeedVideoListFragment fragment;

	private FeedVideoErrorCallback(FeedVideoListFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(FeedVideoListFragment fragment) {
		return new FeedVideoErrorCallback( fragment );
	}

	@Override
	public void call(Object value) {
		// A value that is not a String fails this cast with ClassCastException.
		FeedVideoListFragment.locateFeedItem(this.fragment, (String) value);
	}
}
