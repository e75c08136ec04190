/*
 * An RxJava Action1 that triggers VideoAfterLookFragment.handleVoid on the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action1;

final class VideoAfterLookVoidCallback implements Action1 {

	private final VideoAfterLookFragment fragment;

	private VideoAfterLookVoidCallback(VideoAfterLookFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(VideoAfterLookFragment fragment) {
		return new VideoAfterLookVoidCallback( fragment );
	}

	@Override
	public void call(Object value) {
		// Only null passes the Void cast; it has the same shape as VideoAfterLookRefreshCallback
		// but calls a different handler.
		VideoAfterLookFragment.handleVoid(this.fragment, (Void) value);
	}
}
