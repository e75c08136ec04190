/*
 * Popup action bound to one helper, comment and dialog. It deletes the comment through
 * Level2CommentHelper.removeComment and then closes the dialog.
 */
package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

/**
 * Click that removes the comment and then dismisses its popup dialog.
 */
final class CommentRemoveClickListener implements View.OnClickListener {

	private final Level2CommentHelper helper;
	private final ItemLevel2CommentEntity entity;
	private final PopupDialog dialog;

	private CommentRemoveClickListener(Level2CommentHelper level2CommentHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		this.helper = level2CommentHelper;
		this.entity = itemLevel2CommentEntity;
		this.dialog = popupDialog;
	}

	public static View.OnClickListener create(Level2CommentHelper level2CommentHelper, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		return new CommentRemoveClickListener(level2CommentHelper, itemLevel2CommentEntity, popupDialog);
	}

	@Override
	public void onClick(View view) {
		// feedId is read from the helper when the click happens, not stored here, so any later
		// change to the helper's field is picked up.
		this.helper.removeComment(this.entity, this.helper.feedId);
		// Dismissal comes after removeComment returns; if removeComment throws, the dialog stays
		// open.
		this.dialog.dismiss();
	}
}
