package com.lorrofen.flow.comment.helper;

/**
 * Runnable form of reloadWithoutLoading, so it can be posted to run later.
 */
final class ReloadTask implements Runnable {

	private final FeedCommentController arg$1;

	private ReloadTask(FeedCommentController feedCommentController) {
		this.arg$1 = feedCommentController;
	}

	public static Runnable create(FeedCommentController feedCommentController) {
		return new ReloadTask(feedCommentController);
	}

	@Override
	public void run() {
		this.arg$1.refreshLayout.setEnabled(true);
	}
}
