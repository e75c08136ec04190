package com.lorrofen.flow.comment.helper;

/**
 * Re-enables the controller's pull-to-refresh layout; a Runnable so it can be posted to run later.
 */
final class CommentRefreshTask implements Runnable {

	private final FeedCommentController controller;

	private CommentRefreshTask(FeedCommentController feedCommentController) {
		this.controller = feedCommentController;
	}

	public static Runnable create(FeedCommentController feedCommentController) {
		return new CommentRefreshTask(feedCommentController);
	}

	@Override
	public void run() {
		this.controller.refreshLayout.setEnabled(true);
	}
}
