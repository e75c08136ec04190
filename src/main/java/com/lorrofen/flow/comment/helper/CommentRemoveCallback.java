/*
 * Success callback for the bibi delete request made in CommentActions.removeComment. It forwards
 * to CommentActions.onBibiCommentDeleted, which lowers the captured feed's shown count by one.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.listener.Callback2;

/**
 * 删除一个评论
 */
final class CommentRemoveCallback implements Callback2 {

	private final FeedCommentAdapter adapter;
	private final String feedId;

	private CommentRemoveCallback(FeedCommentAdapter feedCommentAdapter, String feedId) {
		this.adapter = feedCommentAdapter;
		this.feedId = feedId;
	}

	public static Callback2 create(FeedCommentAdapter feedCommentAdapter, String feedId) {
		return new CommentRemoveCallback(feedCommentAdapter, feedId);
	}

	@Override
	public void call(Object value) {
		// The value is only cast to Void, so callers pass null.
		CommentActions.onBibiCommentDeleted(this.adapter, this.feedId, (Void) value);
	}
}
