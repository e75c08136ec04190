/*
 * Routes a VideoAfterLookData delivered through the untyped Callback2 to
 * VideoAfterLookFragment.updateData, with the fragment captured by the factory.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.main.response.VideoAfterLookResponse;
import com.lorrofen.flow.listener.Callback2;

final class VideoAfterLookDataUpdateCallback implements Callback2 {

	private final VideoAfterLookFragment fragment;

	private VideoAfterLookDataUpdateCallback(VideoAfterLookFragment fragment) {
		this.fragment = fragment;
	}

	public static Callback2 create(VideoAfterLookFragment fragment) {
		return new VideoAfterLookDataUpdateCallback( fragment );
	}

	@Override
	public void call(Object value) {
		// A value of any other type fails the cast before updateData runs.
		VideoAfterLookFragment.updateData(this.fragment, (VideoAfterLookResponse.VideoAfterLookData) value);
	}
}
