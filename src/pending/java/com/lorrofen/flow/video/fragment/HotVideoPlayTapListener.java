/*
 * A click listener that forwards each click and its View to HotVideoPlayFragment.handleTap on the
 * fragment bound at creation.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

final class HotVideoPlayTapListener implements View.OnClickListener {

	private final HotVideoPlayFragment fragment;

	private HotVideoPlayTapListener(HotVideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(HotVideoPlayFragment fragment) {
		return new HotVideoPlayTapListener( fragment );
	}

	@Override
	public void onClick(View v) {
		HotVideoPlayFragment.handleTap(this.fragment, v);
	}
}
