/*
 * Each click logs a profile event tagged "sex" with the stored string, then builds and shows an
 * action sheet with male, female and cancel buttons. Choosing male or female calls the fragment's
 * matching select method, dismisses the sheet, then asks the fragment to update its submit button.
 * Cancel only dismisses.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.lorrofen.flow.commonui.widget.ActionSheetDialog;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;

/**
 * Click listener that carries one string, fixed at creation, into the fragment's click handler.
 */
final class OldPerfectInfoTextClickListener implements View.OnClickListener {
    private final OldPerfectInfoFragment fragment;
    private final String text;

    private OldPerfectInfoTextClickListener(OldPerfectInfoFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    /**
     * Each call returns a new instance.
     */
    public static View.OnClickListener create(OldPerfectInfoFragment fragment, String text) {
        return new OldPerfectInfoTextClickListener(fragment, text);
    }

    @Override
    public void onClick(View view) {
        // The text is the one captured when the listener was created, not read from the view.
        FlowUBCLogin.eventProfileClick(text, "sex", null);
        View sheetView = ViewUtils.inflate(fragment.getActivity(), R.layout.layout_profile_editor_action_sheet);
        ActionSheetDialog sheetDialog = ActionSheetDialog.create(fragment.getActivity(), sheetView);
        // The dialog is captured by the lambdas, so every button closes this click's sheet.
        sheetView.findViewById(R.id.text_cancel_button).setOnClickListener(cancelView -> sheetDialog.dismiss());
        sheetView.findViewById(R.id.text_men_button).setOnClickListener(maleView -> {
            fragment.selectMale();
            sheetDialog.dismiss();
            // Runs after the selection call, in the same order as the female branch.
            fragment.updateSubmitButton();
        });
        sheetView.findViewById(R.id.text_women_button).setOnClickListener(femaleView -> {
            fragment.selectFemale();
            sheetDialog.dismiss();
            fragment.updateSubmitButton();
        });
        // A fresh view and dialog are built on every click.
        sheetDialog.show();
    }


}
