/*
 * Forwards FlowAlertDialog actions to a static CoverAlbumFragment handler. It passes the
 * FragmentActivity captured at creation, not a fragment, along with the dialog and the chosen
 * action.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v4.app.FragmentActivity;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class CoverAlbumActivityDialogListener implements FlowAlertDialog.DialogActionListener {
    /**
     * Only the activity is kept, so the handler receives no fragment instance, and this reference
     * stays fixed for the listener's lifetime.
     */
    private final FragmentActivity activity;

    private CoverAlbumActivityDialogListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    public static FlowAlertDialog.DialogActionListener create(FragmentActivity fragmentActivity) {
        return new CoverAlbumActivityDialogListener(fragmentActivity);
    }

    @Override // com.lorrofen.flow.commonui.widget.FlowAlertDialog.DialogActionListener
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        CoverAlbumFragment.onActivityDialogAction(this.activity, flowAlertDialog, action);
    }
}
