/*
 * Click listener tied to one OldPerfectInfoFragment and one PopupDialog. A click selects male,
 * closes the dialog and refreshes the submit button.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class OldPerfectInfoPairClickListener implements View.OnClickListener {
    
    private final PopupDialog action;
    private final OldPerfectInfoFragment fragment;
    
    private OldPerfectInfoPairClickListener(OldPerfectInfoFragment fragment, PopupDialog action) {
        this.fragment = fragment;
        this.action = action;
    }
    
    public static View.OnClickListener create(OldPerfectInfoFragment fragment, PopupDialog action) {
        return new OldPerfectInfoPairClickListener(fragment, action);
    }
    
    @Override
    public void onClick(View view) {
        this.fragment.selectMale();
        this.action.dismiss();
        // This runs after selectMale, so the button state is worked out from the new selection.
        this.fragment.updateSubmitButton();
    }
}
