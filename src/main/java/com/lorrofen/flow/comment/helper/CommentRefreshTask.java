package com.lorrofen.flow.comment.helper;

/**
 * Runnable form of reloadWithLoading, so it can be posted to run later.
 */
final class CommentRefreshTask implements Runnable {

	private final FeedCommentController arg$1;

	private CommentRefreshTask(FeedCommentController feedCommentController) {
		this.arg$1 = feedCommentController;
	}

	public static Runnable create(FeedCommentController feedCommentController) {
		return new CommentRefreshTask(feedCommentController);
	}

	@Override
	public void run() {
		this.arg$1.refreshLayout.setEnabled(true);
	}
}
