/*
 * Bridges the generic Callback2 to CommentDislikeHelper.onAnimationFinished. It keeps the helper,
 * comment and adapter fixed at create time and passes all three on together with the callback
 * value.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.listener.Callback2;

/**
 * Forwards the end of the like animation to CommentDislikeHelper, with the comment and the
 * adapter that shows it.
 */
final class CommentDislikeResultCallback implements Callback2 {

	private final CommentDislikeHelper helper;
	private final ItemLevel2CommentEntity entity;
	private final FeedCommentAdapter adapter;

	private CommentDislikeResultCallback(CommentDislikeHelper commentDislikeHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, FeedCommentAdapter feedCommentAdapter) {
		this.helper = commentDislikeHelper;
		this.entity = itemLevel2CommentEntity;
		this.adapter = feedCommentAdapter;
	}

	public static Callback2 create(CommentDislikeHelper commentDislikeHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, FeedCommentAdapter feedCommentAdapter) {
		return new CommentDislikeResultCallback(commentDislikeHelper, itemLevel2CommentEntity, feedCommentAdapter);
	}

	@Override
	public void call(Object finished) {
		// The caller must pass a Boolean; any other object type makes this cast throw
		// ClassCastException.
		CommentDislikeHelper.onAnimationFinished(this.helper, this.entity, this.adapter, (Boolean) finished);
	}
}
