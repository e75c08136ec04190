/*
 * Refresh listener that calls the controller's reload on every swipe-refresh. It stores nothing
 * but the controller given to create.
 */
package com.lorrofen.flow.comment.helper;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新列表的Listener
 */
final class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	private final FeedCommentController controller;

	private CommentRefreshListener(FeedCommentController feedCommentController) {
		this.controller = feedCommentController;
	}

	public static SwipeRefreshLayout.OnRefreshListener create(FeedCommentController feedCommentController) {
		return new CommentRefreshListener(feedCommentController);
	}

	@Override
	public void onRefresh() {
		this.controller.reload();
	}
}
