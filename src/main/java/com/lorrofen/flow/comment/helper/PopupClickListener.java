/*
 * Click listener whose only action is closing the dialog passed to create. It holds one dialog and
 * does nothing else.
 */
package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class PopupClickListener implements View.OnClickListener {

	private final PopupDialog dialog;

	private PopupClickListener(PopupDialog popupDialog) {
		this.dialog = popupDialog;
	}

	public static View.OnClickListener create(PopupDialog popupDialog) {
		return new PopupClickListener(popupDialog);
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
