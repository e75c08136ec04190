/*
 * Callback2 counterpart of CommentResponseAction. It captures the same sender and comment but
 * forwards to Level2CommentHelper.Level2CommentSender.lambda$onLv2CommentSendSuccess$5.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.data.model.common.SimpleUUIDResponse;
import com.lorrofen.flow.listener.Callback2;

final class CommentResultCallback implements Callback2 {

	private final Level2CommentHelper.Level2CommentSender arg$1;
	private final ItemLevel2CommentEntity arg$2;

	private CommentResultCallback(Level2CommentHelper.Level2CommentSender level2CommentSender, ItemLevel2CommentEntity itemLevel2CommentEntity) {
		this.arg$1 = level2CommentSender;
		this.arg$2 = itemLevel2CommentEntity;
	}

	public static Callback2 create(Level2CommentHelper.Level2CommentSender level2CommentSender, ItemLevel2CommentEntity itemLevel2CommentEntity) {
		return new CommentResultCallback(level2CommentSender, itemLevel2CommentEntity);
	}

	@Override
	public void call(Object obj) {
		// The argument is cast to SimpleUUIDResponse before forwarding, so any other object type
		// throws ClassCastException.
		Level2CommentHelper.Level2CommentSender.lambda$onLv2CommentSendSuccess$5(this.arg$1, this.arg$2, (SimpleUUIDResponse) obj);
	}
}
