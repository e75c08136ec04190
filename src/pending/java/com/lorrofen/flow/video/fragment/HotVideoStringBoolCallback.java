/*
 * Passes a Boolean and then a String from an RxJava Action2 into HotVideoFragment.updateFeeds for
 * the bound fragment; swapped argument types fail the casts.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action2;

final class HotVideoStringBoolCallback implements Action2 {

	private final HotVideoFragment fragment;

	private HotVideoStringBoolCallback(HotVideoFragment fragment) {
		this.fragment = fragment;
	}

	public static Action2 create(HotVideoFragment fragment) {
		return new HotVideoStringBoolCallback( fragment );
	}

	@Override
	public void call(Object first, Object second) {
		HotVideoFragment.updateFeeds(this.fragment, (Boolean) first, (String) second);
	}
}
