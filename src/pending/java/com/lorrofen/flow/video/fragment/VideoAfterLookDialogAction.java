/*
 * A stateless, shared dialog listener that passes each FlowAlertDialog action straight to the
 * static VideoAfterLookFragment.confirmAction.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class VideoAfterLookDialogAction implements FlowAlertDialog.DialogActionListener {

	/**
	 * No fragment is held, so this one instance can serve every dialog.
	 */
	private static final VideoAfterLookDialogAction INSTANCE = new VideoAfterLookDialogAction();

	private VideoAfterLookDialogAction() {
	}

	public static FlowAlertDialog.DialogActionListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
		VideoAfterLookFragment.confirmAction(dialog, action);
	}
}
