package com.lorrofen.flow.comment.helper;

import android.support.v7.widget.LinearLayoutManager;

/**
 * Defers a scroll so it can be posted and run later, with the sender, position and layout manager
 * bound now.
 */
final class ScrollToPositionTask implements Runnable {

	private final Level2CommentHelper.Level2CommentSender arg$1;
	private final int arg$2;
	private final LinearLayoutManager arg$3;

	private ScrollToPositionTask(Level2CommentHelper.Level2CommentSender level2CommentSender, int i, LinearLayoutManager linearLayoutManager) {
		this.arg$1 = level2CommentSender;
		this.arg$2 = i;
		this.arg$3 = linearLayoutManager;
	}

	public static Runnable create(Level2CommentHelper.Level2CommentSender level2CommentSender, int i, LinearLayoutManager linearLayoutManager) {
		return new ScrollToPositionTask(level2CommentSender, i, linearLayoutManager);
	}

	@Override
	public void run() {
		// Passes the bound int and layout manager unchanged to the handler.
		this.arg$1.scrollToPosition(this.arg$2, this.arg$3);
	}
}
