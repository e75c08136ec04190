/*
 * Click listener that forwards to Level2CommentHelper.lambda$onMoreClick$4. It passes a helper,
 * popup dialog, comment, an int and an activity fixed at create time, plus the clicked view.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

final class CommentItemClickListener implements View.OnClickListener {

	private final Level2CommentHelper arg$1;
	private final PopupDialog arg$2;
	private final ItemLevel2CommentEntity arg$3;
	private final int arg$4;
	private final Activity arg$5;

	/**
	 * The constructor and create take the dialog before the comment, the reverse of
	 * CommentActionClickListener, and the fields follow that order.
	 */
	private CommentItemClickListener(Level2CommentHelper level2CommentHelper, PopupDialog popupDialog, ItemLevel2CommentEntity itemLevel2CommentEntity, int i, Activity activity) {
		this.arg$1 = level2CommentHelper;
		this.arg$2 = popupDialog;
		this.arg$3 = itemLevel2CommentEntity;
		this.arg$4 = i;
		this.arg$5 = activity;
	}

	public static View.OnClickListener create(Level2CommentHelper level2CommentHelper, PopupDialog popupDialog, ItemLevel2CommentEntity itemLevel2CommentEntity, int i, Activity activity) {
		return new CommentItemClickListener(level2CommentHelper, popupDialog, itemLevel2CommentEntity, i, activity);
	}

	@Override
	public void onClick(View view) {
		// The five stored values and the view are passed in field order; the int is passed through
		// unchanged.
		Level2CommentHelper.lambda$onMoreClick$4(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, view);
	}
}
