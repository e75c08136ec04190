package com.lorrofen.flow.comment.helper;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 加载更多
 */
final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

	private final FeedCommentController arg$1;

	private LoadMoreListener(FeedCommentController feedCommentController) {
		this.arg$1 = feedCommentController;
	}

	public static BaseQuickAdapter.RequestLoadMoreListener create(FeedCommentController feedCommentController) {
		return new LoadMoreListener(feedCommentController);
	}

	@Override
	public void onLoadMoreRequested() {
		// Runs on every request; stopping repeat calls is left to the handler.
		FeedCommentController.lambda$setLoadMoreAction$8(this.arg$1);
	}
}
