/*
 * Runnable that defers a scroll: when run, it asks the stored Level2CommentSender to scroll the
 * given layout manager to the stored position. As a Runnable it can be posted to run after create
 * returns, with the position fixed at creation.
 */
package com.lorrofen.flow.comment.helper;

import android.support.v7.widget.LinearLayoutManager;

final class ScrollToPositionTask implements Runnable {

	private final Level2CommentHelper.Level2CommentSender sender;
	private final int position;
	private final LinearLayoutManager layoutManager;

	private ScrollToPositionTask(Level2CommentHelper.Level2CommentSender level2CommentSender, int position, LinearLayoutManager linearLayoutManager) {
		this.sender = level2CommentSender;
		this.position = position;
		this.layoutManager = linearLayoutManager;
	}

	public static Runnable create(Level2CommentHelper.Level2CommentSender level2CommentSender, int position, LinearLayoutManager linearLayoutManager) {
		return new ScrollToPositionTask(level2CommentSender, position, linearLayoutManager);
	}

	@Override
	public void run() {
		this.sender.scrollToPosition(this.position, this.layoutManager);
	}
}
