/*
 * Bridges the generic Callback2 to CommentLikeHelper.onAnimationFinished. It stores the helper,
 * comment and adapter given to create and forwards them with the call's value.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.listener.Callback2;

final class CommentLikeResultCallback implements Callback2 {

	private final CommentLikeHelper helper;
	private final ItemLevel2CommentEntity entity;
	private final FeedCommentAdapter adapter;

	private CommentLikeResultCallback(CommentLikeHelper commentLikeHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, FeedCommentAdapter feedCommentAdapter) {
		this.helper = commentLikeHelper;
		this.entity = itemLevel2CommentEntity;
		this.adapter = feedCommentAdapter;
	}

	public static Callback2 create(CommentLikeHelper commentLikeHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, FeedCommentAdapter feedCommentAdapter) {
		return new CommentLikeResultCallback(commentLikeHelper, itemLevel2CommentEntity, feedCommentAdapter);
	}

	@Override
	public void call(Object finished) {
		// The value is cast to Boolean, so callers must pass a Boolean.
		CommentLikeHelper.onAnimationFinished(this.helper, this.entity, this.adapter, (Boolean) finished);
	}
}
