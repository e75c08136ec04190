/*
 * Routes a click to SettingPageFragment.onDialogConfirmClick, adding the dialog and the Callback2
 * captured at creation, so the fragment receives both along with the view.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.listener.Callback2;

final class DialogConfirmClickListener implements View.OnClickListener {
    private final SettingPageFragment fragment;
    private final FlowAlertDialog dialog;
    /**
     * Stored as given and never invoked here; only the fragment's handler decides whether to call
     * it.
     */
    private final Callback2 listener;

    private DialogConfirmClickListener(SettingPageFragment fragment, FlowAlertDialog dialog, Callback2 listener) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.listener = listener;
    }

    public static View.OnClickListener create(SettingPageFragment fragment, FlowAlertDialog dialog, Callback2 listener) {
        return new DialogConfirmClickListener(fragment, dialog, listener);
    }

    @Override
    public void onClick(View view) {
        // Argument order is dialog, then callback, then the clicked view; the handler's signature
        // must keep that order.
        fragment.onDialogConfirmClick(dialog, listener, view);
    }
}
