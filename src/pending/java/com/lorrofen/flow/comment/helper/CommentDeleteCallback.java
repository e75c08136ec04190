/*
 * Callback2 that forwards a completion to Level2CommentHelper.lambda$null$8, passing the helper
 * and comment captured at create time.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.listener.Callback2;

final class CommentDeleteCallback implements Callback2 {

	private final Level2CommentHelper arg$1;
	private final ItemLevel2CommentEntity arg$2;

	private CommentDeleteCallback(Level2CommentHelper level2CommentHelper, ItemLevel2CommentEntity itemLevel2CommentEntity) {
		this.arg$1 = level2CommentHelper;
		this.arg$2 = itemLevel2CommentEntity;
	}

	public static Callback2 create(Level2CommentHelper level2CommentHelper, ItemLevel2CommentEntity itemLevel2CommentEntity) {
		return new CommentDeleteCallback(level2CommentHelper, itemLevel2CommentEntity);
	}

	@Override
	public void call(Object obj) {
		// The value is cast to Void, so callers pass null; any other object throws
		// ClassCastException.
		Level2CommentHelper.lambda$null$8(this.arg$1, this.arg$2, (Void) obj);
	}
}
