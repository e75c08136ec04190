/*
 * Implements the player's PlayNextLastListener for one HotVideoPlayFragment, routing each onPlay
 * event, with its view and FlowBaseVideoPlayer, to handlePrevLast.
 */
package com.lorrofen.flow.video.fragment;

import android.view.View;

import com.daltanex.videoplayer.listener.PlayNextLastListener;
import com.daltanex.videoplayer.video.base.FlowBaseVideoPlayer;

final class HotVideoPlayLastListener implements PlayNextLastListener {

	private final HotVideoPlayFragment fragment;

	private HotVideoPlayLastListener(HotVideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	public static PlayNextLastListener create(HotVideoPlayFragment fragment) {
		return new HotVideoPlayLastListener( fragment );
	}

	@Override
	public void onPlay(View view, FlowBaseVideoPlayer player) {
		// HotVideoPlayNextLastListener has the same shape but calls handleNextLast instead.
		HotVideoPlayFragment.handlePrevLast(this.fragment, view, player);
	}
}
