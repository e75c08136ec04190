/*
 * A Callback2 that casts its value to VideoAfterLookResponse.VideoAfterLookData and passes it to
 * VideoAfterLookFragment.handleData for the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.main.response.VideoAfterLookResponse;
import com.lorrofen.flow.listener.Callback2;

final class VideoAfterLookDataCallback implements Callback2 {

	private final VideoAfterLookFragment fragment;

	private VideoAfterLookDataCallback(VideoAfterLookFragment fragment) {
		this.fragment = fragment;
	}

	public static Callback2 create(VideoAfterLookFragment fragment) {
		return new VideoAfterLookDataCallback( fragment );
	}

	@Override
	public void call(Object value) {
		// VideoAfterLookDataUpdateCallback and VideoAfterLookItemCallback take the same type but
		// call updateData and appendData instead.
		VideoAfterLookFragment.handleData(this.fragment, (VideoAfterLookResponse.VideoAfterLookData) value);
	}
}
