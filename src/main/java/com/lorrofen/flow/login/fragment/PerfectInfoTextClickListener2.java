/*
 * Click handler that moves focus into the nickname edit text and reports a nickname profile click.
 * The event is tagged "weixin" or "mobile" by the fragment's isWeixinLogin flag, with the text
 * fixed at creation as the last argument.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;

final class PerfectInfoTextClickListener2 implements View.OnClickListener {
    private final PerfectInfoFragment fragment;
    private final String text;

    private PerfectInfoTextClickListener2(PerfectInfoFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static View.OnClickListener create(PerfectInfoFragment fragment, String text) {
        return new PerfectInfoTextClickListener2(fragment, text);
    }

    @Override
    public void onClick(View view) {
        // Focus moves before the event is reported, in both login cases.
        fragment.editTextNickName.requestFocus();
        if (fragment.isWeixinLogin) {
            FlowUBCLogin.eventProfileClick("weixin", "nickname", text);
        } else {
            FlowUBCLogin.eventProfileClick("mobile", "nickname", text);
        }
    }


}
