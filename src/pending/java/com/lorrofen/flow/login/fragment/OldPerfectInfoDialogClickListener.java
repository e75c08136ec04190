package com.lorrofen.flow.login.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener that holds a PopupDialog, not a fragment, and hands it over with the clicked
 * view.
 */
final class OldPerfectInfoDialogClickListener implements View.OnClickListener {
    
    private final PopupDialog action;
    
    private OldPerfectInfoDialogClickListener(PopupDialog action) {
        this.action = action;
    }
    
    public static View.OnClickListener create(PopupDialog action) {
        return new OldPerfectInfoDialogClickListener(action);
    }
    
    @Override
    public void onClick(View view) {
        // No fragment is passed, so the handler can act only on the dialog and the view.
        this.action.dismiss();
    }
}
