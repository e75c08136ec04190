/*
 * Click listener that forwards to Level2CommentHelper.lambda$onActionClick$0. It passes the
 * helper, comment and popup dialog bound at create time, plus the clicked view, and has no logic
 * of its own.
 */
package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

final class CommentActionClickListener implements View.OnClickListener {

	/**
	 * The fields are passed in the order they are declared, so arg$1 to arg$3 must match the
	 * target method's parameter order.
	 */
	private final Level2CommentHelper arg$1;
	private final ItemLevel2CommentEntity arg$2;
	private final PopupDialog arg$3;

	private CommentActionClickListener(Level2CommentHelper level2CommentHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		this.arg$1 = level2CommentHelper;
		this.arg$2 = itemLevel2CommentEntity;
		this.arg$3 = popupDialog;
	}

	public static View.OnClickListener create(Level2CommentHelper level2CommentHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		return new CommentActionClickListener(level2CommentHelper, itemLevel2CommentEntity, popupDialog);
	}

	@Override
	public void onClick(View view) {
		Level2CommentHelper.lambda$onActionClick$0(this.arg$1, this.arg$2, this.arg$3, view);
	}
}
