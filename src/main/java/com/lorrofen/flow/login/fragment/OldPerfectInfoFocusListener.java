/*
 * Focus listener that reports a profile click event for the "name" field each time the view gains
 * focus; losing focus reports nothing.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;

final class OldPerfectInfoFocusListener implements View.OnFocusChangeListener {
    private final String text;

    private OldPerfectInfoFocusListener(String text) {
        this.text = text;
    }

    public static View.OnFocusChangeListener create(String text) {
        return new OldPerfectInfoFocusListener(text);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The text fixed at creation is passed as the first argument.
            FlowUBCLogin.eventProfileClick(this.text, "name", null);
        }
    }


}
