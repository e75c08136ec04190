package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Binds only the dialog, so the click handler receives nothing about a comment.
 */
final class PopupClickListener implements View.OnClickListener {

	private final PopupDialog arg$1;

	private PopupClickListener(PopupDialog popupDialog) {
		this.arg$1 = popupDialog;
	}

	public static View.OnClickListener create(PopupDialog popupDialog) {
		return new PopupClickListener(popupDialog);
	}

	@Override
	public void onClick(View view) {
		// Hands the bound dialog and the clicked view to the handler.
		this.arg$1.dismiss();
	}
}
