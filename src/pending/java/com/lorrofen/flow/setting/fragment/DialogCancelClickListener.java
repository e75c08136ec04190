/*
 * Routes a click to SettingPageFragment.onDialogCancelClick, adding the FlowAlertDialog captured
 * at creation so the handler knows which dialog the click belongs to.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class DialogCancelClickListener implements View.OnClickListener {
    private final SettingPageFragment fragment;
    /**
     * Fixed when the listener is built; every click reports this same dialog, whatever view was
     * tapped.
     */
    private final FlowAlertDialog dialog;

    private DialogCancelClickListener(SettingPageFragment fragment, FlowAlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SettingPageFragment fragment, FlowAlertDialog dialog) {
        return new DialogCancelClickListener(fragment, dialog);
    }

    @Override
    public void onClick(View view) {
        // Argument order is dialog first, then the clicked view.
        fragment.onDialogCancelClick(dialog, view);
    }
}
