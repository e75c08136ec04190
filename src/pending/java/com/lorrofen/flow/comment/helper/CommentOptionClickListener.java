/*
 * Click listener that forwards to Level2CommentHelper.lambda$onOptionClick$2. It passes the
 * helper, dialog, comment, int and activity bound at create time, and then the clicked view.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

final class CommentOptionClickListener implements View.OnClickListener {

	private final Level2CommentHelper arg$1;
	private final PopupDialog arg$2;
	private final ItemLevel2CommentEntity arg$3;
	private final int arg$4;
	private final Activity arg$5;

	/**
	 * Parameter order is dialog before comment, the same as CommentItemClickListener; swapping
	 * them would not compile, because the types differ.
	 */
	private CommentOptionClickListener(Level2CommentHelper level2CommentHelper, PopupDialog popupDialog, ItemLevel2CommentEntity itemLevel2CommentEntity, int i, Activity activity) {
		this.arg$1 = level2CommentHelper;
		this.arg$2 = popupDialog;
		this.arg$3 = itemLevel2CommentEntity;
		this.arg$4 = i;
		this.arg$5 = activity;
	}

	public static View.OnClickListener create(Level2CommentHelper level2CommentHelper, PopupDialog popupDialog, ItemLevel2CommentEntity itemLevel2CommentEntity, int i, Activity activity) {
		return new CommentOptionClickListener(level2CommentHelper, popupDialog, itemLevel2CommentEntity, i, activity);
	}

	@Override
	public void onClick(View view) {
		// All values go through in field order, and nothing here is checked or changed.
		Level2CommentHelper.lambda$onOptionClick$2(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, view);
	}
}
