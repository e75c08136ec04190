/*
 * Passes a Boolean from a Callback2 caller into setEditMode on the bound VideoAfterLookFragment,
 * exactly as VideoAfterLookBooleanCallback does, so either one can be registered.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.listener.Callback2;

final class VideoAfterLookFlagCallback implements Callback2 {

	private final VideoAfterLookFragment fragment;

	private VideoAfterLookFlagCallback(VideoAfterLookFragment fragment) {
		this.fragment = fragment;
	}

	public static Callback2 create(VideoAfterLookFragment fragment) {
		return new VideoAfterLookFlagCallback( fragment );
	}

	@Override
	public void call(Object value) {
		this.fragment.setEditMode((Boolean) value);
	}
}
