/*
 * Unpacks an RxJava Action2 pair of a Boolean and a FeedVideoDataListResponse into
 * HotVideoFragment.handleFeedList for the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.main.response.FeedVideoDataListResponse;

import rx.functions.Action2;

final class HotVideoDataListCallback implements Action2 {

	private final HotVideoFragment fragment;

	private HotVideoDataListCallback(HotVideoFragment fragment) {
		this.fragment = fragment;
	}

	public static Action2 create(HotVideoFragment fragment) {
		return new HotVideoDataListCallback( fragment );
	}

	@Override
	public void call(Object first, Object second) {
		// It takes the same arguments as HotVideoPageLoadCallback but routes to handleFeedList
		// instead of appendFeedList.
		HotVideoFragment.handleFeedList(this.fragment, (Boolean) first, (FeedVideoDataListResponse) second);
	}
}
