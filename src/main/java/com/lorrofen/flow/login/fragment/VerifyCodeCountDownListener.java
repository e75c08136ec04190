/*
 * Countdown end listener bound to one VerifyCodeCheckFragment. When the countdown finishes, it
 * makes the voice verification text active again.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.CountDownTextView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;

final class VerifyCodeCountDownListener implements CountDownTextView.CountDownEndListener {
    
    private final VerifyCodeCheckFragment fragment;
    
    private VerifyCodeCountDownListener(VerifyCodeCheckFragment fragment) {
        this.fragment = fragment;
    }
    
    public static CountDownTextView.CountDownEndListener create(VerifyCodeCheckFragment fragment) {
        return new VerifyCodeCountDownListener(fragment);
    }
    
    @Override
    public void onCountDownEnd() {
        // Color and clickability change together, so the text looks active only once it can be
        // tapped again.
        this.fragment.tvGetVoiceVerify.setTextColor(ResourceUtils.getColor(R.color.mid_blue));
        this.fragment.tvGetVoiceVerify.setClickable(true);
    }
}
