/*
 * Routes a click on any view it is attached to into HotVideoPlayFragment.handlePlayClick, passing
 * the bound fragment and the clicked View.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

final class HotVideoPlayClickListener2 implements View.OnClickListener {

	private final HotVideoPlayFragment fragment;

	private HotVideoPlayClickListener2(HotVideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(HotVideoPlayFragment fragment) {
		return new HotVideoPlayClickListener2( fragment );
	}

	@Override
	public void onClick(View v) {
		HotVideoPlayFragment.handlePlayClick(this.fragment, v);
	}
}
