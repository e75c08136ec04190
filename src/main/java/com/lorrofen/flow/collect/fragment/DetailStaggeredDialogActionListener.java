package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class DetailStaggeredDialogActionListener implements FlowAlertDialog.DialogActionListener {

    /**
     * A single shared instance, since it holds no fragment reference. It only dismisses the
     * dialog.
     */
    private static final DetailStaggeredDialogActionListener INSTANCE = new DetailStaggeredDialogActionListener();

    private DetailStaggeredDialogActionListener() {}

    public static FlowAlertDialog.DialogActionListener create() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog alertDialog, FlowAlertDialog.Action action) {
        alertDialog.dismiss();
    }

}
