/*
 * Pull-to-refresh hook that asks the controller to reload. It keeps no state beyond that
 * controller, and its behaviour matches CommentRefreshListener.
 */
package com.lorrofen.flow.comment.helper;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener of Pull-Refresh
 */
final class CommentPullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	private final FeedCommentController controller;

	private CommentPullRefreshListener(FeedCommentController feedCommentController) {
		this.controller = feedCommentController;
	}

	public static SwipeRefreshLayout.OnRefreshListener create(FeedCommentController feedCommentController) {
		return new CommentPullRefreshListener(feedCommentController);
	}

	@Override
	public void onRefresh() {
		this.controller.reload();
	}
}
