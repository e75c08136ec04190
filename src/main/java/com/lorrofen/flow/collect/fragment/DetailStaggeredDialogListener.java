package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import android.view.View;

/**
 * Unlike the shared dialog listener, this one is bound to a fragment: after dismissing the dialog it
 * removes the favorites and toggles manage mode.
 */
final class DetailStaggeredDialogListener implements FlowAlertDialog.DialogActionListener {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredDialogListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static FlowAlertDialog.DialogActionListener create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredDialogListener(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog alertDialog, FlowAlertDialog.Action action) {
        alertDialog.dismiss();
        this.fragment.removeFavorites(this.fragment.detailId);
        this.fragment.toggleManageMode();
        this.fragment.bottomTip.setVisibility(View.GONE);
    }

}
