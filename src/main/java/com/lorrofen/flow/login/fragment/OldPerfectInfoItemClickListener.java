/*
 * Click handler for a popup entry that sets the gender to female, closes the popup and refreshes
 * the submit button.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class OldPerfectInfoItemClickListener implements View.OnClickListener {
    private final OldPerfectInfoFragment fragment;
    private final PopupDialog widget;

    private OldPerfectInfoItemClickListener(OldPerfectInfoFragment fragment, PopupDialog widget) {
        this.fragment = fragment;
        this.widget = widget;
    }

    public static View.OnClickListener create(OldPerfectInfoFragment fragment, PopupDialog widget) {
        return new OldPerfectInfoItemClickListener(fragment, widget);
    }

    @Override
    public void onClick(View view) {
        fragment.selectFemale();
        widget.dismiss();
        // Runs after the selection, so the button state reflects the newly chosen gender.
        fragment.updateSubmitButton();
    }


}
