package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.listener.Callback2;

/**
 * Forwards the end of the like animation to CommentDislikeHelper, with the comment and the
 * adapter that shows it.
 */
final class CommentDislikeResultCallback implements Callback2 {

	private final CommentDislikeHelper arg$1;
	private final ItemLevel2CommentEntity arg$2;
	private final FeedCommentAdapter arg$3;

	private CommentDislikeResultCallback(CommentDislikeHelper commentDislikeHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, FeedCommentAdapter feedCommentAdapter) {
		this.arg$1 = commentDislikeHelper;
		this.arg$2 = itemLevel2CommentEntity;
		this.arg$3 = feedCommentAdapter;
	}

	public static Callback2 create(CommentDislikeHelper commentDislikeHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, FeedCommentAdapter feedCommentAdapter) {
		return new CommentDislikeResultCallback(commentDislikeHelper, itemLevel2CommentEntity, feedCommentAdapter);
	}

	@Override
	public void call(Object obj) {
		// A non-Boolean result throws ClassCastException; a null passes through unchanged.
		CommentDislikeHelper.onAnimationFinished(this.arg$1, this.arg$2, this.arg$3, (Boolean) obj);
	}
}
