package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

/**
 * Binds the helper, comment and dialog so a reply click can reach the handler with all three.
 */
final class CommentReplyClickListener implements View.OnClickListener {

	private final Level2CommentHelper arg$1;
	private final ItemLevel2CommentEntity arg$2;
	private final PopupDialog arg$3;

	private CommentReplyClickListener(Level2CommentHelper level2CommentHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		this.arg$1 = level2CommentHelper;
		this.arg$2 = itemLevel2CommentEntity;
		this.arg$3 = popupDialog;
	}

	/**
	 * One listener per comment, since the comment is fixed here.
	 */
	public static View.OnClickListener create(Level2CommentHelper level2CommentHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		return new CommentReplyClickListener(level2CommentHelper, itemLevel2CommentEntity, popupDialog);
	}

	@Override
	public void onClick(View view) {
		// Argument order: helper, comment, dialog, then the view.
		this.arg$1.removeComment(this.arg$2, this.arg$1.feedId);
		this.arg$3.dismiss();
	}
}
