/*
 * Casts a Callback2 value to VideoAfterLookData and passes it to VideoAfterLookFragment.appendData
 * for the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.data.model.main.response.VideoAfterLookResponse;
import com.lorrofen.flow.listener.Callback2;

final class VideoAfterLookItemCallback implements Callback2 {

	private final VideoAfterLookFragment fragment;

	private VideoAfterLookItemCallback(VideoAfterLookFragment fragment) {
		this.fragment = fragment;
	}

	public static Callback2 create(VideoAfterLookFragment fragment) {
		return new VideoAfterLookItemCallback( fragment );
	}

	@Override
	public void call(Object value) {
		// It differs from VideoAfterLookDataCallback only in calling appendData rather than
		// handleData.
		VideoAfterLookFragment.appendData(this.fragment, (VideoAfterLookResponse.VideoAfterLookData) value);
	}
}
