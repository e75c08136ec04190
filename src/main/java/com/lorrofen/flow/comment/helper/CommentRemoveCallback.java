package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.listener.Callback2;

/**
 * 删除一个评论
 */
final class CommentRemoveCallback implements Callback2 {

	/**
	 * Captures the adapter and feedId so a confirmed delete can update the count for that feed.
	 */
	private final FeedCommentAdapter arg$1;
	private final String arg$2;

	private CommentRemoveCallback(FeedCommentAdapter feedCommentAdapter, String str) {
		this.arg$1 = feedCommentAdapter;
		this.arg$2 = str;
	}

	public static Callback2 create(FeedCommentAdapter feedCommentAdapter, String str) {
		return new CommentRemoveCallback(feedCommentAdapter, str);
	}

	@Override
	public void call(Object obj) {
		// The Void argument is ignored; getting this call is what signals success.
		CommentActions.lambda$removeComment$0(this.arg$1, this.arg$2, (Void) obj);
	}
}
