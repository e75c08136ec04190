/*
 * Click action for a level-2 comment's popup that copies the comment's text to the clipboard under
 * the label "comment", shows a copy-success toast and then closes the popup. Each listener is
 * bound through create to one activity, one comment and one dialog.
 */
package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.R;

final class ActivityCommentClickListener implements View.OnClickListener {

	private final Activity activity;
	private final ItemLevel2CommentEntity entity;
	private final PopupDialog dialog;

	private ActivityCommentClickListener(Activity activity, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		this.activity = activity;
		this.entity = itemLevel2CommentEntity;
		this.dialog = popupDialog;
	}

	public static View.OnClickListener create(Activity activity, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		return new ActivityCommentClickListener(activity, itemLevel2CommentEntity, popupDialog);
	}

	@Override
	public void onClick(View view) {
		// The activity is the clipboard context, and getContent is read when the click happens,
		// not when the listener is created.
		ClipboardUtils.copyText(this.activity, "comment", this.entity.getContent());
		ToastUtils.showRes(R.string.text_copy_success_tip);
		this.dialog.dismiss();
	}
}
