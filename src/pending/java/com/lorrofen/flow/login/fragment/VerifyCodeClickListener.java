/*
 * Click listener bound to one VerifyCodeCheckFragment that passes each click, with the clicked
 * view, to VerifyCodeCheckFragment.access$11100. It keeps no state besides the fragment.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class VerifyCodeClickListener implements View.OnClickListener {
    
    private final VerifyCodeCheckFragment fragment;
    
    private VerifyCodeClickListener(VerifyCodeCheckFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(VerifyCodeCheckFragment fragment) {
        return new VerifyCodeClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        VerifyCodeCheckFragment.access$11100(this.fragment, view);
    }
}
