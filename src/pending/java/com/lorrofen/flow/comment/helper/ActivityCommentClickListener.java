package com.lorrofen.flow.comment.helper;

import android.app.Activity;
import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.R;

/**
 * Holds the activity rather than the helper, so the handler it calls works only from the activity,
 * comment and dialog.
 */
final class ActivityCommentClickListener implements View.OnClickListener {

	private final Activity arg$1;
	private final ItemLevel2CommentEntity arg$2;
	private final PopupDialog arg$3;

	private ActivityCommentClickListener(Activity activity, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		this.arg$1 = activity;
		this.arg$2 = itemLevel2CommentEntity;
		this.arg$3 = popupDialog;
	}

	public static View.OnClickListener create(Activity activity, ItemLevel2CommentEntity itemLevel2CommentEntity, PopupDialog popupDialog) {
		return new ActivityCommentClickListener(activity, itemLevel2CommentEntity, popupDialog);
	}

	@Override
	public void onClick(View view) {
		// Argument order: activity, comment, dialog, then the view.
		ClipboardUtils.copyText(this.arg$1, "comment", this.arg$2.getContent());
		ToastUtils.showRes(R.string.text_copy_success_tip);
		this.arg$3.dismiss();
	}
}
