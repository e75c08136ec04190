/*
 * Load-more hook that picks one of three actions from the controller's paging state: cursor
 * loading, end of list, or loading by page index.
 */
package com.lorrofen.flow.comment.helper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.data.model.type.FeedPageType;

/**
 * 加载更多
 */
final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

	private final FeedCommentController controller;

	private LoadMoreListener(FeedCommentController feedCommentController) {
		this.controller = feedCommentController;
	}

	public static BaseQuickAdapter.RequestLoadMoreListener create(FeedCommentController feedCommentController) {
		return new LoadMoreListener(feedCommentController);
	}

	@Override
	public void onLoadMoreRequested() {
		// On SCHOOL_BIBI pages a non-zero nextCursor is used for cursor loading; a zero cursor
		// falls through to the page-index test.
		if (this.controller.pageType == FeedPageType.SCHOOL_BIBI && this.controller.nextCursor != 0L) {
		    this.controller.loadMoreLevel1Comments(1, this.controller.nextCursor, false);
		} else if (this.controller.pageIndex > this.controller.totalCount - 1) {
		    // Reached when pageIndex exceeds totalCount - 1, for example pageIndex 3 with
		    // totalCount 3.
		    this.controller.commentAdapter.loadMoreEnd(true);
		} else {
		    // Otherwise the controller loads the feed's comments for the current pageIndex.
		    this.controller.loadComments(this.controller.feedId, this.controller.pageIndex);
		}
	}
}
