/*
 * An RxJava Action1 that casts its value to String and passes it to
 * HotVideoPlayFragment.handleTitle for the bound fragment.
 */
package com.lorrofen.flow.video.fragment;

import rx.functions.Action1;

final class HotVideoPlayTitleCallback implements Action1 {

	private final HotVideoPlayFragment fragment;

	private HotVideoPlayTitleCallback(HotVideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(HotVideoPlayFragment fragment) {
		return new HotVideoPlayTitleCallback( fragment );
	}

	@Override
	public void call(Object value) {
		HotVideoPlayFragment.handleTitle(this.fragment, (String) value);
	}
}
