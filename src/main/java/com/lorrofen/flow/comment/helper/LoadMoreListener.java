package com.lorrofen.flow.comment.helper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.data.model.type.FeedPageType;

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
		if (this.arg$1.pageType == FeedPageType.SCHOOL_BIBI && this.arg$1.nextCursor != 0L) {
		    this.arg$1.loadMoreLevel1Comments(1, this.arg$1.nextCursor, false);
		} else if (this.arg$1.pageIndex > this.arg$1.totalCount - 1) {
		    this.arg$1.commentAdapter.loadMoreEnd(true);
		} else {
		    this.arg$1.loadComments(this.arg$1.feedId, this.arg$1.pageIndex);
		}
	}
}
