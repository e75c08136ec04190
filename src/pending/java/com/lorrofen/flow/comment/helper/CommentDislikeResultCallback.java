package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.listener.Callback2;

/**
 * Despite the dislike name it holds a CommentReplyHelper, and it forwards the result to that
 * helper's onDisLikeSuccess handler.
 */
final class CommentDislikeResultCallback implements Callback2 {

	private final CommentReplyHelper arg$1;
	private final ItemLevel2CommentEntity arg$2;
	private final FeedCommentAdapter arg$3;

	private CommentDislikeResultCallback(CommentReplyHelper commentReplyHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, FeedCommentAdapter feedCommentAdapter) {
		this.arg$1 = commentReplyHelper;
		this.arg$2 = itemLevel2CommentEntity;
		this.arg$3 = feedCommentAdapter;
	}

	public static Callback2 create(CommentReplyHelper commentReplyHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, FeedCommentAdapter feedCommentAdapter) {
		return new CommentDislikeResultCallback(commentReplyHelper, itemLevel2CommentEntity, feedCommentAdapter);
	}

	@Override
	public void call(Object obj) {
		// A non-Boolean result throws ClassCastException; a null passes through unchanged.
		CommentReplyHelper.lambda$onDisLikeSuccess$4(this.arg$1, this.arg$2, this.arg$3, (Boolean) obj);
	}
}
