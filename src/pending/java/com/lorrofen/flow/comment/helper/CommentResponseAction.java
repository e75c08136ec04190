/*
 * RxJava Action1 that passes a SimpleUUIDResponse to
 * Level2CommentHelper.Level2CommentSender.lambda$onLv2CommentSendSuccess$6. The sender and comment
 * it passes along are captured at create time.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;

import rx.functions.Action1;

final class CommentResponseAction implements Action1 {

	private final Level2CommentHelper.Level2CommentSender arg$1;
	private final ItemLevel2CommentEntity arg$2;

	private CommentResponseAction(Level2CommentHelper.Level2CommentSender level2CommentSender, ItemLevel2CommentEntity itemLevel2CommentEntity) {
		this.arg$1 = level2CommentSender;
		this.arg$2 = itemLevel2CommentEntity;
	}

	public static Action1 create(Level2CommentHelper.Level2CommentSender level2CommentSender, ItemLevel2CommentEntity itemLevel2CommentEntity) {
		return new CommentResponseAction(level2CommentSender, itemLevel2CommentEntity);
	}

	@Override
	public void call(Object obj) {
		// The argument is cast to SimpleUUIDResponse; any other type throws ClassCastException,
		// while null is passed through.
		Level2CommentHelper.Level2CommentSender.lambda$onLv2CommentSendSuccess$6(this.arg$1, this.arg$2, (SimpleUUIDResponse) obj);
	}
}
