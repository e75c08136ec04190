/*
 * A dialog listener that stores a fragment and a String at creation and, when the dialog reports
 * an action, passes them with the dialog and the action to
 * VideoAfterLookFragment.confirmTextAction.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class VideoAfterLookDialogActionWithText implements FlowAlertDialog.DialogActionListener {

	private final VideoAfterLookFragment fragment;
	/**
	 * The text is captured once, so each distinct text needs its own listener instance.
	 */
	private final String text;

	private VideoAfterLookDialogActionWithText(VideoAfterLookFragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	public static FlowAlertDialog.DialogActionListener create(VideoAfterLookFragment fragment, String text) {
		return new VideoAfterLookDialogActionWithText( fragment, text);
	}

	@Override
	public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
		VideoAfterLookFragment.confirmTextAction(this.fragment, this.text, dialog, action);
	}
}
